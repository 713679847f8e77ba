package com.android.sexycat.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.android.sexycat.util.BitmapUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * Only loading completion does anything. The other callbacks are left empty.
 */
class OtherHostImageLoadListener implements ImageLoadingListener {
  final OtherHostActivity activity;

  OtherHostImageLoadListener(OtherHostActivity paramOtherHostActivity) {
    this.activity = paramOtherHostActivity;
  }

  @Override
  public void onLoadingStarted(String paramString, View paramView) {
  }

  @Override
  public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap) {
    // A null bitmap is skipped. Otherwise the image is blurred with argument 28 before being shown
    // in avatarIv.
    if (paramBitmap != null) {
      Bitmap localBitmap = BitmapUtils.blur(paramBitmap, 28);
      this.activity.avatarIv.setImageBitmap(localBitmap);
    }
  }

  @Override
  public void onLoadingFailed(String paramString, View paramView, FailReason paramFailReason) {
  }

  @Override
  public void onLoadingCancelled(String paramString, View paramView) {
  }
}
