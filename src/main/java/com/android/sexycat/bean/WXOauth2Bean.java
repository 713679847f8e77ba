package com.android.sexycat.bean;

/**
 * URL保留参数	描述
 {
 "access_token":"ACCESS_TOKEN",
 "expires_in":7200,
 "refresh_token":"REFRESH_TOKEN",
 "openid":"OPENID",
 "scope":"SCOPE",
 "unionid": "o6_bmasdasdsad6_2sgVt7hMZOPfL"
 }

 参数	描述
 access_token	接口调用凭证
 expires_in	access_token接口调用凭证超时时间，单位（秒）
 refresh_token	用户刷新access_token
 openid	授权用户唯一标识
 scope	用户授权的作用域，使用逗号（,）分隔
 unionid	 当且仅当该移动应用已获得该用户的userinfo授权时，才会出现该字段

 */

public class WXOauth2Bean {
	public String refresh_token;
	public String access_token;
	public String openid;
	public String scope;
	/**
	 * Kept as a string, though the sample gives the number 7200.
	 */
	public String expires_in;
	public String unionid;
	/**
	 * errcode and errmsg do not appear in the sample above.
	 */
	public String errcode;
	public String errmsg;
}
