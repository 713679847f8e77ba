/*
 * Holds two strings, onError and onSuccess, as public fields.
 */
package android.com.hwebview.Bean;

public class GetWeChatUserInfoBean {
    public String onError;
    public String onSuccess;
}
