/*
 * Stores and reads the user id and access token through PrefsUtil, each under its own preference
 * file and key.
 */
package com.android.sexycat.util;

public class UserSession
{
	
	public static String getUserId()
	{
		// Prefs are read twice. When the value is absent, the four-letter string "null" is
		// returned, not a Java null.
		return  PrefsUtil.getString(
				"user_id_name",
				"user_id_key") == null ? "null"  : PrefsUtil.getString("user_id_name",
						"user_id_key");
	}

	public static void setUserId(String userId)
	{
		PrefsUtil.putString(
				"user_id_name",
				"user_id_key",
				userId);
	}
	
	public static String getAccessToken()
	{
		// As with getUserId, a missing token comes back as the string "null".
		return PrefsUtil.getString(
				"access_token_name",
				"access_token_key")==null?"null":PrefsUtil.getString(
						"access_token_name",
						"access_token_key");
	}

	public static void setAccessToken(String accessToken)
	{
		// Passing null stores null, and the next getAccessToken then returns "null".
		PrefsUtil.putString(
				"access_token_name",
				"access_token_key",
				accessToken);
	}

}
