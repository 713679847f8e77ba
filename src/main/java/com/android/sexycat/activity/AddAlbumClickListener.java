/*
 * Click handler on the new-topic screen that opens the gallery picker, with a cap of ten pictures,
 * and passes how many are already chosen and that several may be picked.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.sexycat.attribute.MessageDialog;
import com.android.sexycat.local_photo.SelectPhotoActivity;

class AddAlbumClickListener implements View.OnClickListener {
    final SendTopicActivity activity;

    AddAlbumClickListener(SendTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With 10 pictures already chosen, only the dialog shows and the picker does not open.
        if (activity.getSelectedCount() >= 10) {
            new MessageDialog(activity).show("最多选择10张", Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent(activity, SelectPhotoActivity.class);
        intent.putExtra("count", activity.getSelectedCount());
        intent.putExtra("isSingle", false);
        // Request code 1 tells the gallery result apart from the camera's request 0 started by
        // AddPicClickListener.
        activity.startActivityForResult(intent, 1);
    }
}
