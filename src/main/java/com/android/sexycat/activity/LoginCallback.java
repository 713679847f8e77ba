package com.android.sexycat.activity;

import android.util.Log;

import io.rong.imlib.RongIMClient;

class LoginCallback extends RongIMClient.ConnectCallback {
  final MainActivity activity;

  LoginCallback(MainActivity paramMainActivity) {
    this.activity = paramMainActivity;
  }

  public void onLoginSuccess(String paramString) {
    Log.d("sexycart", "Login successfully.userId " + paramString);
  }

  @Override
  public void onError(RongIMClient.ErrorCode paramErrorCode) {
    Log.d("sexycart", "Login Error.errorCode " + paramErrorCode);
    // Only error code value 2004 requests a new IM token, passing true. Every other error is just
    // logged.
    if (paramErrorCode.getValue() == 2004)
      this.activity.requestImToken(true);
  }

  @Override
  public void onSuccess(Object paramObject) {
    onLoginSuccess((String) paramObject);
  }
}
