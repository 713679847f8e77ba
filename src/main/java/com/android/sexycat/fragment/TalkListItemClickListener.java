package com.android.sexycat.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.analytics.agent.Analytics;
import com.analytics.agent.util.EventTextUtil;
import com.android.sexycat.activity.TopicDetActivity;
import com.android.sexycat.bean.TalkIndexBean;

class TalkListItemClickListener implements AdapterView.OnItemClickListener {
    final TalkFragment fragment;

    TalkListItemClickListener(TalkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), TopicDetActivity.class);
        // position counts the header view added in initViews. ListView.getItemAtPosition accounts
        // for that offset, whereas indexing a plain list by position would not.
        intent.putExtra("TalkRecInfo", (TalkIndexBean.TalkTopicInfo) parent.getItemAtPosition(position));
        fragment.startActivity(intent);
        Analytics.trackEvent("click", "TalkFragment", "-", "-", EventTextUtil.toEventId(fragment.groupList.get(position - 2).id));
    }
}
