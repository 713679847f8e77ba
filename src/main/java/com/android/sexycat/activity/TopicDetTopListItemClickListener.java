/*
 * Opens the topic-and-comment screen for a tapped row of the pinned topic list, passing that
 * topic's id as pushid. Position indexes topList directly, so the rows must be in topList order.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TopicDetTopListItemClickListener implements AdapterView.OnItemClickListener {
    final TopicDetActivity activity;

    TopicDetTopListItemClickListener(TopicDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, TopicAndCommentActivity.class);
        intent.putExtra("pushid", activity.topList.get(position).id);
        activity.startActivity(intent);
    }
}
