/*
 * Opens the topic page's function menu as a drop-down under the tapped view, handing it the
 * activity's requester and its current collectState.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.android.sexycat.dialog.FunctionPopupWindow;

class FunctionClickListener implements View.OnClickListener {
    final TopicAndCommentActivity activity;

    FunctionClickListener(TopicAndCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The menu is built each time, so it shows the current only-host, favourite and order states.
        new FunctionPopupWindow(activity, activity.apiRequester, activity.collectState).showAsDropDown(v);
    }
}
