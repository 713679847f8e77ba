// Stand-in for the Rong IM client library: only the callback and error types the app uses.
package io.rong.imlib;

public class RongIMClient {

    public static abstract class ConnectCallback {

        public abstract void onSuccess(Object userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * Only two codes here; the real enum has many.
     */
    public enum ErrorCode {
        UNKNOWN(-1), TOKEN_INCORRECT(2004);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
