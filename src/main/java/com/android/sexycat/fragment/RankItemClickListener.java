/*
 * Opens ArticleDetActivity for the tapped row of InformationRankFragment's list, and logs an
 * "InfoFragment" click with labels "3", "3" and the article id.
 */
package com.android.sexycat.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;
import com.android.sexycat.activity.ArticleDetActivity;
import com.android.sexycat.bean.InfoDetInfo;

class RankItemClickListener implements AdapterView.OnItemClickListener {
    final InformationRankFragment fragment;

    RankItemClickListener(InformationRankFragment fragment) {
       this.fragment = fragment;
    }
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(),ArticleDetActivity.class);
        // The item comes from the list's adapter, so the cast needs every row to be an
        // InfoDetInfo. Only its id is passed on.
        InfoDetInfo info = (InfoDetInfo) parent.getItemAtPosition(position);
        intent.putExtra("articleid", info.id);
        fragment.startActivity(intent);
        Analytics.trackEvent("click", "InfoFragment", "-", "-",
        		EventTextUtil.buildText("3","3",info.id));        
    }
}
