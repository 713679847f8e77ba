/*
 * Download button handler for an update prompt: with external storage mounted it asks MainActivity
 * to download the APK at the item's url, otherwise it shows a toast saying the SD card is missing.
 */
package com.android.sexycat.activity;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import com.android.sexycat.bean.VerBean;

class UpdateDownloadClickListener implements DialogInterface.OnClickListener {
  final VerBean.VerItem item;
  final MainActivity activity;

  UpdateDownloadClickListener(MainActivity activity, VerBean.VerItem item) {
    this.activity = activity;
    this.item = item;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      Toast.makeText(this.activity.context, "SD卡不存在", Toast.LENGTH_SHORT)
          .show();
      // For a forced item, missing storage also finishes the activity.
      if (this.item.isForce())
        this.activity.finish();
    } else {
      activity.downloadApk(this.item.url);
      if (this.item.isForce()) {
      }
    }
  }
}
