/*
 * Starts the camera for a new topic picture after the same ten-picture check as the album button,
 * and records where the photo should be written so the result can find it.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.android.sexycat.attribute.MessageDialog;
import com.android.sexycat.common.AppConfig;

import java.io.File;

class AddPicClickListener implements View.OnClickListener {
    final SendTopicActivity activity;

    AddPicClickListener(SendTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.getSelectedCount() >= 10) {
            new MessageDialog(activity).show("最多选择10张", Toast.LENGTH_SHORT);
            return;
        }
        // The camera writes the photo to AppConfig.cachePath; onActivityResult (request 0) adds that path.
        File photoFile = new File(AppConfig.sdCardRoot, System.currentTimeMillis() + ".jpg");
        // The path is kept in a static field so it is still there when the result comes back; a
        // second tap before then replaces it.
        AppConfig.cachePath = photoFile.getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT tells the camera app to write the full picture to this file instead of
        // returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        activity.startActivityForResult(intent, 0);
    }
}
