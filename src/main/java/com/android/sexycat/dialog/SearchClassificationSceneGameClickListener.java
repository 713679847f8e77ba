/*
 * Opens ClassificationDetailsListActivity for a tapped entry in the other-category grid. The
 * position indexes the dialog's otherTypes list, which backs that grid's adapter, so the two
 * agree.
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
 *  搜索界面的场景游戏点击监听
 */
class SearchClassificationSceneGameClickListener implements AdapterView.OnItemClickListener {
	
	final SearchClassificationDialog dialog;
	SearchClassificationSceneGameClickListener(SearchClassificationDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(dialog.getContext(), ClassificationDetailsListActivity.class);
		// The receiving screen gets the entry's id as typeid and its display name as typename.
		intent.putExtra("typeid", dialog.otherTypes.get(position).id);
		intent.putExtra("typename", dialog.otherTypes.get(position).name);
		Log.v("typeid", dialog.otherTypes.get(position).id);
		dialog.getContext().startActivity(intent);
		// Reported after the screen is started, tagged with the other-category label and the entry
		// name.
		Analytics.trackEvent("click", "SearchClassificationDialog", "-", "-", EventTextUtil.buildText("其他分类", dialog.otherTypes.get(position).name));
	}
}
