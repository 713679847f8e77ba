/*
 * Holds the login result: tokens with their expiry values, the user's identity and the avatar
 * path.
 */
package com.android.sexycat.bean;

public class UserBean extends Bean {

    public UserInfo retdata;

    public class UserInfo {
        public String accesstoken;
        public String refreshToken;
        public int accessExpire;
        public int refreshExpire;
        @Deprecated
        public String user_id; // 用户ID
        @Deprecated
        public String user_name; // 用户昵称

        public String nickname;
        public String openid;

        public String rongyuntoken; // IM Token
        public String useravatarurl; // 头像地址
        public String imToken; // IM Token

        /**
         * Prepends a fixed image host to useravatarurl, so the field is expected to hold a path. A
         * null field yields the host followed by "null".
         */
        public String getAvatarUrl() {
            return "http://image.appserver.example" + useravatarurl;
        }
    }
}
