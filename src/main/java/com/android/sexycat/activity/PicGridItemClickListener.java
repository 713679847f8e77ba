/*
 * Opens the picture dialog for a thumbnail tapped in the comment box's picture grid.
 */
package com.android.sexycat.activity;

import android.view.View;
import android.widget.AdapterView;

import com.android.sexycat.R;
import com.android.sexycat.common.AppConfig;
import com.android.sexycat.dialog.SendTopicPicDialog;

class PicGridItemClickListener implements AdapterView.OnItemClickListener {
    final TopicAndCommentActivity activity;

    PicGridItemClickListener(TopicAndCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog receives the shared AppConfig.commentPicPaths list, the tapped index and the
        // grid's own adapter, so it works on the same list the grid shows.
        new SendTopicPicDialog(activity, R.style.Dialog_normal, AppConfig.commentPicPaths, position, activity.picAdapter).show();
    }
}
