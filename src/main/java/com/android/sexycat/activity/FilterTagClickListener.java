/*
 * Tag chip listener of the topic filter screen. Each chip gets its own instance bound to its text
 * view, and activity.selectedTagTv remembers the highlighted chip across those instances.
 */
package com.android.sexycat.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.sexycat.R;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.TopicTag;

/**
 * Highlights the picked chip instead of the previous one and returns its tag to the topic list.
 */
class FilterTagClickListener implements View.OnClickListener {
    final TopicFilterActivity activity;
    final SexCatTextView tagTv;

    FilterTagClickListener(TopicFilterActivity activity, SexCatTextView tagTv) {
        this.activity = activity;
        this.tagTv = tagTv;
    }

    @Override
    public void onClick(View v) {
        // The field is null on the first pick, when there is no earlier chip to restore.
        if (activity.selectedTagTv != null) {
            activity.selectedTagTv.setBackgroundResource(R.drawable.btn_tag_default);
            activity.selectedTagTv.setTextColor(activity.getResources().getColor(R.color.black_0));
        }
        tagTv.setBackgroundResource(R.drawable.talk_label_selected);
        tagTv.setTextColor(activity.getResources().getColor(R.color.white_255));
        activity.selectedTagTv = tagTv;

        // The chip's view tag must hold a TopicTag, whose id and name become the result extras
        // tagid and tagname.
        TopicTag tag = (TopicTag) tagTv.getTag();
        Intent intent = new Intent();
        intent.putExtra("tagid", tag.id);
        intent.putExtra("tagname", tag.name);
        // The result is set before finish so the calling screen receives the extras.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
