/*
 * Opens TopicDetActivity for the tapped header group, passing the whole TalkTopicInfo as the
 * TalkRecInfo extra. It then records a click event built from the group's id.
 */
package com.android.sexycat.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;
import com.android.sexycat.activity.TopicDetActivity;
import com.android.sexycat.bean.TalkIndexBean;

class TalkGridItemClickListener implements AdapterView.OnItemClickListener {
    final TalkFragment fragment;

    TalkGridItemClickListener(TalkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), TopicDetActivity.class);
        // The grid is backed by visibleGroups, so the position indexes that list.
        final TalkIndexBean.TalkTopicInfo talkTopicInfo = (TalkIndexBean.TalkTopicInfo) parent.getItemAtPosition(position);
        intent.putExtra("TalkRecInfo", talkTopicInfo);
        fragment.startActivity(intent);
        Analytics.trackEvent("click", "TalkFragment", "-", "-", EventTextUtil.buildText(talkTopicInfo.id));
    }
}
