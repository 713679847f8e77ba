/*
 * Opens the article detail screen for a tapped list row, passing the row's article id as the
 * "articleid" extra, then logs a click event.
 */
package com.android.sexycat.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.sexycat.activity.ArticleDetActivity;
import com.android.sexycat.bean.InfoDetInfo;
import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;

class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final InfoListFragment owner;

    ItemClickListener(InfoListFragment fragment) {
        super();
        owner = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(owner.getActivity(),
                ArticleDetActivity.class);
        // The row comes from the adapter through getItemAtPosition, so the adapter must hold
        // InfoDetInfo objects.
        InfoDetInfo info = (InfoDetInfo) parent
                .getItemAtPosition(position);
        intent.putExtra("articleid", info.id);
        owner.startActivity(intent);
	      // The event text always uses entry 0 of InfoFragment's static type list, which must be
	      // non-empty by the time a row is tapped.
	      Analytics.trackEvent("click", "InfoFragment", "-", "-", EventTextUtil.buildText("1", InfoFragment.infoTypes.get(0).id, info.id));
    }
}
