/*
 * Checks the parameters the app adds to every request. After start-up sign-in stores a session,
 * the test parses ApiRequests.buildBaseForm into a name-to-value map, looks up the server's user
 * by the openid in the form and checks the token, the uuid and the md5 hash against that user.
 */
package com.android.sexycat;

import com.android.sexycat.common.ApiRequests;
import com.android.sexycat.util.DeviceInfo;
import com.android.sexycat.util.UserSession;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.junit.Test;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import stubserver.State;

import static org.junit.Assert.assertEquals;

public class BuildTest extends AppTest {

    /** The start-up logs in against the server; the base form then carries that session and its md5 hash. */
    @Test
    public void baseFormCarriesTheStoredSession() throws Exception {
        // Until sign-in finishes the stored token reads as the string "null".
        waitFor(() -> !"null".equals(UserSession.getAccessToken()));
        Map<String, String> form = new HashMap<String, String>();
        for (NameValuePair pair : URLEncodedUtils.parse(ApiRequests.buildBaseForm())) {
            form.put(pair.getName(), pair.getValue());
        }
        State.User user;
        synchronized (server) {
            // Looked up by the form's own openid, so the test does not depend on which seed user
            // the app signed in as.
            user = server.state.userByOpenid(form.get("openid"));
        }
        assertEquals(user.accesstoken, form.get("accesstoken"));
        assertEquals(DeviceInfo.getUuid(), form.get("uuid"));
        // The hash input is appid, the sign key, uuid, accesstoken and openid joined in that order
        // with no separators.
        String signed = form.get("appid") + "YOUR_SIGN_KEY" + form.get("uuid") + user.accesstoken + user.openid;
        byte[] digest = MessageDigest.getInstance("MD5").digest(signed.getBytes("UTF-8"));
        // BigInteger with signum 1 treats the digest as positive, and %032x pads with leading
        // zeros to the full 32 hex digits an md5 has.
        assertEquals(String.format("%032x", new BigInteger(1, digest)), form.get("hash"));
    }
}
