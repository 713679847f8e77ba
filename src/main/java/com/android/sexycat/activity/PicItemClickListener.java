/*
 * Handles taps in the topic editor's picture grid. Cells before the end show pictures already
 * chosen, and one extra cell after them adds a new one.
 */
package com.android.sexycat.activity;

import android.view.View;
import android.widget.AdapterView;

import com.android.sexycat.R;
import com.android.sexycat.common.AppConfig;
import com.android.sexycat.dialog.PhotoChooserDialog;
import com.android.sexycat.dialog.SendTopicPicDialog;

class PicItemClickListener implements AdapterView.OnItemClickListener {
    final SendTopicActivity activity;

    PicItemClickListener(SendTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions below the size of AppConfig.topicPicPaths are existing pictures. With three
        // picked, cells 0 to 2 open the picture dialog and cell 3 is the add cell, which does
        // nothing once ten are selected.
        if (position < AppConfig.topicPicPaths.size()) {
            new SendTopicPicDialog(activity, R.style.Dialog_normal, AppConfig.topicPicPaths, position, activity.adapter).show();
        } else if (activity.getSelectedCount() < 10) {
            // The last cell adds a picture: camera or album.
            new PhotoChooserDialog(activity, R.style.Dialog_normal, 0).show();
        }
    }
}
