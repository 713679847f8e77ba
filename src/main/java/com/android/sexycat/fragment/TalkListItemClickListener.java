package com.android.sexycat.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;
import com.android.sexycat.activity.TopicAndCommentActivity;
import com.android.sexycat.bean.TopicDetInfo;

class TalkListItemClickListener implements AdapterView.OnItemClickListener {
    final TalkFragment fragment;

    TalkListItemClickListener(TalkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the header view added in initViews. ListView.getItemAtPosition accounts
        // for that offset and gives null for the header itself; the rows are hot topics.
        TopicDetInfo topic = (TopicDetInfo) parent.getItemAtPosition(position);
        if (topic == null) return;
        Intent intent = new Intent(fragment.getActivity(), TopicAndCommentActivity.class);
        intent.putExtra("pushid", topic.id);
        fragment.startActivity(intent);
        Analytics.trackEvent("click", "TalkFragment", "-", "-", EventTextUtil.buildText(topic.id));
    }
}
