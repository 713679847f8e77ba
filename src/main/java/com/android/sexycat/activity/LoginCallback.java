/*
 * Receives the result of a RongIM connect for the main activity, logging success and failure; on
 * error code 2004 it asks the activity to request a new IM token.
 */
package com.android.sexycat.activity;

import android.util.Log;

import io.rong.imlib.RongIMClient;

class LoginCallback extends RongIMClient.ConnectCallback {
  final MainActivity activity;

  LoginCallback(MainActivity activity) {
    this.activity = activity;
  }

  public void onLoginSuccess(String userId) {
    Log.d("sexycart", "Login successfully.userId " + userId);
  }

  @Override
  public void onError(RongIMClient.ErrorCode errorCode) {
    Log.d("sexycart", "Login Error.errorCode " + errorCode);
    if (errorCode.getValue() == 2004)
      this.activity.requestImToken(true);
  }

  @Override
  public void onSuccess(Object userId) {
    onLoginSuccess((String) userId);
  }
}
