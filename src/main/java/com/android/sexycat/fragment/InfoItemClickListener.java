/*
 * Opens ArticleDetActivity for the tapped row of InfoListFragment2's list, then logs the click
 * with label "2", a type id and the article id.
 */
package com.android.sexycat.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;
import com.android.sexycat.activity.ArticleDetActivity;
import com.android.sexycat.bean.InfoDetInfo;

class InfoItemClickListener implements AdapterView.OnItemClickListener {
    final InfoListFragment2 fragment;

    InfoItemClickListener(InfoListFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(),ArticleDetActivity.class);
        // getItemAtPosition goes through the list's adapter, so the cast needs every row to be an
        // InfoDetInfo. Only its id is passed on.
        InfoDetInfo info = (InfoDetInfo) parent.getItemAtPosition(position);
        intent.putExtra("articleid", info.id);
        
        fragment.startActivity(intent);
        // The type id comes from entry 1 of InfoFragment.infoTypes, so that list must hold at
        // least two entries when a row is tapped.
        Analytics.trackEvent("click", "InfoFragment", "-", "-",
        		EventTextUtil.buildText("2",InfoFragment.infoTypes.get(1).id,info.id));
    }
}
