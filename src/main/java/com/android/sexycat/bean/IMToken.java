/*
 * Wraps the single token string returned in retdata.
 */
package com.android.sexycat.bean;

public class IMToken extends Bean{
	public TokenInfo retdata;

	public class TokenInfo{
		public String rongyuntoken;
	}
}
