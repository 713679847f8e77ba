/*
 * Image loading callback for OtherHostActivity: a loaded bitmap is blurred through
 * BitmapUtils.blur with argument 28 and shown in the activity's avatarIv, while start, failure and
 * cancellation are ignored.
 */
package com.android.sexycat.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.android.sexycat.util.BitmapUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class OtherHostImageLoadListener implements ImageLoadingListener {
  final OtherHostActivity activity;

  OtherHostImageLoadListener(OtherHostActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadingStarted(String imageUri, View view) {
  }

  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    // A null bitmap is skipped, leaving avatarIv with whatever it showed before.
    if (loadedImage != null) {
      // The blurred image goes to avatarIv, not to the view argument.
      this.activity.avatarIv.setImageBitmap(BitmapUtils.blur(loadedImage, 28));
    }
  }

  @Override
  public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
  }

  @Override
  public void onLoadingCancelled(String imageUri, View view) {
  }
}
