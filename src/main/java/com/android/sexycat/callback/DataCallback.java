package com.android.sexycat.callback;

/**
 * Receives request results: the action id with its bean on success, -1 with the bean on a server
 * error, -2 with a Bean (errorcode -99) when the network fails.
 */
public interface DataCallback {

    <T> void onResult(int action, T result);
}
