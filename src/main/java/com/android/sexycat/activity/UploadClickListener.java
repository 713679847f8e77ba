/*
 * Publishes a new topic from the send screen. It checks that there is text or a picture, locks the
 * send button, shows progress and then starts the activity's PublishTask thread.
 */
package com.android.sexycat.activity;

import android.view.View;
import android.widget.Toast;

import com.android.sexycat.attribute.MessageDialog;
import com.android.sexycat.common.AppConfig;

class UploadClickListener implements View.OnClickListener {
    final SendTopicActivity activity;

    UploadClickListener(SendTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A topic needs text or a picture; the title may stay empty.
        if (activity.contentEdit.getText().toString().trim().length() == 0 && AppConfig.topicPicPaths.size() == 0) {
            new MessageDialog(activity).show("内容不能为空", Toast.LENGTH_SHORT);
            return;
        }
        // Clickable again when the answer arrives (onResult).
        activity.sending = true;
        activity.uploadLayout.setClickable(false);
        activity.showProgress("正在发布");
        // Emptied before the task starts, so the task begins without bitmaps left over from an
        // earlier attempt.
        activity.bitmaps.clear();
        activity.new PublishTask().start();
    }
}
