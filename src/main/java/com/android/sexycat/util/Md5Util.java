/*
 * Computes MD5 hashes and returns them as 32-character lowercase hex strings. The string form
 * hashes the string's bytes in the platform default charset.
 */
package com.android.sexycat.util;

import java.security.MessageDigest;

public class Md5Util
{

	public static String md5(String string)
	{
		return md5(string.getBytes());
	}

	public static String md5(byte[] bytes)
	{
		char hexDigits[] =
		{ '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		try
		{
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(bytes);
			byte[] bytesFormat = md.digest();
			int j = bytesFormat.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++)
			{
				byte b = bytesFormat[i];
				// b is sign-extended to int before the shift, so the mask keeps only the high
				// nibble. For example, byte 0xAB (-85) becomes 0xFFFFFFAB, shifts to 0x0FFFFFFA,
				// and masks to 0xA, giving 'a'. The next line then gives 'b'.
				str[k++] = hexDigits[b >>> 4 & 0xf];
				str[k++] = hexDigits[b & 0xf];
			}
			return new String(str);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// This is reached only when the digest step throws. Callers then get null.
		return null;
	}

}
