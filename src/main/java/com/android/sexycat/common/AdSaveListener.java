/*
 * Saves a downloaded startup ad bitmap to the app's external folder as a quality-100 JPEG and
 * records its file name in preferences. SexCatApplication uses it when no ad name is stored yet.
 * The target name is read from the application's adImageName when the download finishes.
 */
package com.android.sexycat.common;

import android.graphics.Bitmap;
import android.view.View;

import com.android.sexycat.util.PrefsUtil;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class AdSaveListener extends SimpleImageLoadingListener {
    final SexCatApplication app;

    AdSaveListener(SexCatApplication app) {
        super();
        this.app = app;
    }

    @Override
    public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        File file = new File(AppConfig.sdCardRoot + app.adImageName);
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            // The name is stored only after the write succeeds, so an IOException leaves the
            // preference unset.
            PrefsUtil.putString("bigAd", "ad", app.adImageName);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
