/*
 * Opens OtherAlbumDialog with the activity's imageUrls and the tapped position, so each position
 * must be a valid index into imageUrls in the same order as the list.
 */
package com.android.sexycat.activity;

import android.view.View;
import android.widget.AdapterView;

import com.android.sexycat.R;
import com.android.sexycat.dialog.OtherAlbumDialog;

class OtherHostItemClickListener implements AdapterView.OnItemClickListener {
  final OtherHostActivity activity;

  OtherHostItemClickListener(OtherHostActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View v, int position,
      long id) {
    new OtherAlbumDialog(this.activity, R.style.Dialog_normal,
        this.activity.imageUrls, position).show();
  }
}
