/*
 * Opens ClassificationDetailsListActivity for a tapped hot category. The position indexes the
 * dialog's hotTypes list, which backs the grid's adapter, so the two agree.
 */
package com.android.sexycat.dialog;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;
import com.android.sexycat.activity.ClassificationDetailsListActivity;

/**
 *  搜索界面的热门分类点击监听
 */
class SearchClassificationHotTypeClickListener implements AdapterView.OnItemClickListener {
	
	final SearchClassificationDialog dialog;
	SearchClassificationHotTypeClickListener(SearchClassificationDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(dialog.getContext(), ClassificationDetailsListActivity.class);
		// The receiving screen gets the category id as typeid and its display name as typename.
		intent.putExtra("typeid", dialog.hotTypes.get(position).id);
		intent.putExtra("typename", dialog.hotTypes.get(position).name);
		Log.v("typeid", dialog.hotTypes.get(position).id);
		dialog.getContext().startActivity(intent);
		// Reported after the screen is started, tagged with the hot-category label and the
		// category name.
		Analytics.trackEvent("click", "SearchClassificationDialog", "-", "-", EventTextUtil.buildText("热门分类", dialog.hotTypes.get(position).name));
	}
}
