/*
 * Image loading callback that, once loading completes, puts a blurred copy of the loaded bitmap
 * into the fragment's blurPhoto view. The start, failure and cancel callbacks do nothing.
 */
package com.android.sexycat.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.android.sexycat.util.BitmapUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class ImageBlurLoadingListener implements ImageLoadingListener {
    final PersonFragment fragment;

    ImageBlurLoadingListener(PersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // A completed load can still hand over a null bitmap, in which case blurPhoto keeps
        // whatever it already showed. The radius 28 is passed unchanged to BitmapUtils.blur.
        if (bitmap != null) {
            fragment.blurPhoto.setImageBitmap(BitmapUtils.blur(bitmap, 28));
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
