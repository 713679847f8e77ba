/*
 * Toggles a topic tag on and off, keeping three things in step: the TopicTag's isSelect flag, the
 * activity's tagList of picked ids and the tag view's colours.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.android.sexycat.R;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.TopicTag;

class TagClickListener implements View.OnClickListener {
    final SendTopicActivity activity;
    final SexCatTextView tagView;

    TagClickListener(SendTopicActivity activity, SexCatTextView tagView) {
        this.activity = activity;
        this.tagView = tagView;
    }

    @Override
    public void onClick(View v) {
        // Several tags may be picked; a second click drops the tag again.
        TopicTag tag = (TopicTag) tagView.getTag();
        tag.isSelect = !tag.isSelect;
        if (tag.isSelect) {
            // The id goes into tagList on selection and leaves it on deselection, so the list
            // holds the currently picked tags.
            activity.tagList.add(tag.id);
            tagView.setBackgroundResource(R.drawable.talk_label_selected);
            // Selected tags get the highlighted background with white text; unselected ones go
            // back to the default background with dark text.
            tagView.setTextColor(activity.getResources().getColor(R.color.white_255));
        } else {
            activity.tagList.remove(tag.id);
            tagView.setBackgroundResource(R.drawable.btn_tag_default);
            tagView.setTextColor(activity.getResources().getColor(R.color.black_136));
        }
    }
}
