/*
 * Handles taps in the photo list of MyDataActivity: the first cell opens a photo chooser in mode
 * 2, and every other cell opens SetPhotoDialog for an existing photo.
 */
package com.android.sexycat.activity;

import android.view.View;
import android.widget.AdapterView;

import com.android.sexycat.R;
import com.android.sexycat.dialog.PhotoChooserDialog;
import com.android.sexycat.dialog.SetPhotoDialog;

class MyDataItemClickListener implements AdapterView.OnItemClickListener {
  final MyDataActivity activity;

  MyDataItemClickListener(MyDataActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View v, int position,
      long id) {
    if (position == 0) {
      this.activity.photoDialog = new PhotoChooserDialog(this.activity,
          R.style.Dialog_normal, 2);
      this.activity.photoDialog.show();
    } else {
      // Position is shifted by one because cell 0 belongs to the chooser, so tapping position 3
      // passes index 2 of photolist.
      new SetPhotoDialog(this.activity, R.style.Dialog_normal,
          this.activity.userInfo.photolist, this.activity.avatar,
          position - 1).show();
    }
  }
}
