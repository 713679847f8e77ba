/*
 * Replaces the stored startup ad image once a new bitmap has loaded. It deletes the file named in
 * the "bigAd"/"ad" preference, writes the new bitmap as a quality-100 JPEG under sdCardRoot using
 * the application's adImageName, then stores that name. SexCatApplication uses it only when a
 * stored name exists and differs from the new one.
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

class BigAdSaveListener extends SimpleImageLoadingListener {
    final SexCatApplication app;

    BigAdSaveListener(SexCatApplication app) {
        super();
        this.app = app;
    }

    @Override
    public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);

        // remove the previously saved ad image
        File oldFile = new File(AppConfig.sdCardRoot + PrefsUtil.getString("bigAd", "ad"));
        // delete() returns false without throwing when the file is absent, and that result is
        // ignored.
        oldFile.delete();
        File file = new File(AppConfig.sdCardRoot + app.adImageName);
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            PrefsUtil.putString("bigAd", "ad", app.adImageName);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
