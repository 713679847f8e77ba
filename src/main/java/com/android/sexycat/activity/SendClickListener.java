/*
 * Sends a comment on a topic as request 79 with its text and the chosen pictures, decoded into
 * rotated bitmaps.
 */
package com.android.sexycat.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.android.sexycat.common.AppConfig;

class SendClickListener implements View.OnClickListener {
    final TopicAndCommentActivity activity;

    SendClickListener(TopicAndCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.inputEt.getText().toString().trim();
        // Nothing to send without text and without a picture (the button is off then).
        if (content.length() == 0 && AppConfig.commentPicPaths.size() == 0) {
            return;
        }
        // Clickable again when the answer arrives (onResult).
        activity.sendRl.setClickable(false);
        activity.showProgress("正在发送");
        // Cleared first so bitmaps from an earlier send are not sent again.
        activity.thumbnails.clear();
        for (String path : AppConfig.commentPicPaths) {
            // Paths that fail to decode give null and are skipped. Three paths with one unreadable
            // file send two bitmaps.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                // Each bitmap is turned by the rotation readExifRotation gives for its path before
                // it is added.
                activity.thumbnails.add(TopicAndCommentActivity.rotateBitmap(bitmap, activity.readExifRotation(path)));
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("topicid", activity.topicId);
        bundle.putString("content", content);
        // The decoded bitmaps travel in the bundle as a parcelable list, not the file paths.
        bundle.putParcelableArrayList("bitmaps", activity.thumbnails);
        activity.apiRequester.handleAction(79, bundle);
    }
}
