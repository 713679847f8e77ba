/*
 * Opens PhotoActivity over all images of the loaded topic, starting at the tapped one; each
 * listener holds the index of its image among the topic's content parts.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class ContentImageClickListener implements View.OnClickListener {
    final TopicAndCommentActivity activity;
    final int contentIndex;

    ContentImageClickListener(TopicAndCommentActivity activity, int contentIndex) {
        this.activity = activity;
        this.contentIndex = contentIndex;
    }

    @Override
    public void onClick(View v) {
        // contentIndex counts text parts too; the viewer gets only the images and the clicked one's place among them.
        ArrayList<String> urls = new ArrayList<String>();
        int position = 0;
        for (int i = 0; i < activity.topicInfo.content.size(); i++) {
            if (activity.topicInfo.content.get(i).type.equals("image")) {
                // For example, with content text, image, text, image and contentIndex 3, the
                // images at 1 and 3 are listed and only index 1 comes before 3, so position is 1.
                if (i < contentIndex) {
                    position++;
                }
                // Every image is listed, including those after the tapped one, so the viewer can
                // page through all of them.
                urls.add(activity.topicInfo.content.get(i).url);
            }
        }
        Intent intent = new Intent(activity, PhotoActivity.class);
        intent.putStringArrayListExtra("Url", urls);
        intent.putExtra("Position", position);
        activity.startActivity(intent);
    }
}
