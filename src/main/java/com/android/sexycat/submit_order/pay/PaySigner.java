/*
 * Builds an Alipay order string of quoted key=value pairs joined by &. It signs those exact UTF-8
 * bytes with SHA1withRSA, using a PKCS#8 private key decoded from Base64. The signature is Base64
 * without line breaks, URL-encoded, and appended together with sign_type. Any failure while
 * signing returns the unsigned string instead of throwing.
 */
package com.android.sexycat.submit_order.pay;

import android.util.Base64;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Builds the Alipay order string from the order fields and signs it with the merchant's RSA key.
 */
public class PaySigner {

	private static final String PARTNER = "YOUR_ALIPAY_PARTNER";
	private static final String SELLER = "YOUR_ALIPAY_SELLER";
	private static final String RSA_PRIVATE = "YOUR_ALIPAY_RSA_PRIVATE_KEY";

	/**
	 * @param fields order number, subject, description, total price
	 */
	public static String sign(String[] fields) {
		// fields needs at least four entries; fewer throws ArrayIndexOutOfBoundsException, which
		// is outside the try. Values are inserted as given, with no escaping.
		StringBuilder b = new StringBuilder();
		b.append("partner=\"").append(PARTNER).append('"');
		b.append("&seller_id=\"").append(SELLER).append('"');
		b.append("&out_trade_no=\"").append(fields[0]).append('"');
		b.append("&subject=\"").append(fields[1]).append('"');
		b.append("&body=\"").append(fields[2]).append('"');
		b.append("&total_fee=\"").append(fields[3]).append('"');
		b.append("&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"");
		String orderInfo = b.toString();
		try {
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(RSA_PRIVATE, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			// The signature covers orderInfo exactly as built, which is why the sign and sign_type
			// pairs are added only after signing.
			signature.update(orderInfo.getBytes("UTF-8"));
			String sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
			// URL-encoding turns the + / and = characters of Base64 into escapes, so the signature
			// survives as one parameter value.
			return orderInfo + "&sign=\"" + URLEncoder.encode(sign, "UTF-8") + "\"&sign_type=\"RSA\"";
		} catch (Exception e) {
			// without a usable merchant key the order goes out unsigned and Alipay refuses it
			return orderInfo;
		}
	}
}
