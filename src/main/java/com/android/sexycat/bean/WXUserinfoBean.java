package com.android.sexycat.bean;

/**
 * URL保留参数	描述
 {
 "openid": "OPENID",
 "nickname": "NICKNAME",
 "sex": 1,
 "province": "PROVINCE",
 "city": "CITY",
 "country": "COUNTRY",
 "headimgurl": "http://wx.qlogo.cn/mmopen/
 g3MonUZtNHkdmzicIlibx6iaFqAc56vxLSUfpb6n5WKSYVY0ChQKkiaJSgQ1dZuTOgvLLrhJbERQQ
 4eMsv84eavHiaiceqxibJxCfHe/46",
 "privilege": [ "PRIVILEGE1","PRIVILEGE2" ],
 "unionid": "o6_bmasdasdsad6_2sgVt7hMZOPfL"
 }

 参数	说明
 openid	普通用户的标识，对当前开发者帐号唯一
 nickname	普通用户昵称
 sex	普通用户性别，1为男性，2为女性
 province	普通用户个人资料填写的省份
 city	普通用户个人资料填写的城市
 country	国家，如中国为CN
 headimgurl	用户头像，最后一个数值代表正方形头像大小（有0、46、64、96、132数值可选，0代表640*640正方形头像），用户没有头像时该项为空
 privilege	用户特权信息，json 数组，如微信沃卡用户为（chinaunicom）
 unionid	 用户统一标识。针对一个微信开放平台帐号下的应用，同一用户的unionid是唯一的。

 */

public class WXUserinfoBean {
    public String openid;
    public String nickname;
    /**
     * Kept as a string, though the sample sends a number.
     */
    public String sex;
    public String province;
    public String city;
    public String country;
    public String headimgurl;
    public String unionid;
    /**
     * An array, to match the JSON list of privilege strings.
     */
    public String[] privilege;
    /**
     * errcode and errmsg do not appear in the sample above.
     */
    public String errcode;
    public String errmsg;
}
