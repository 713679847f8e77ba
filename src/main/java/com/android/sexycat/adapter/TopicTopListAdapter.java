/*
 * Lists pinned topics by title only. It inflates the pinned-row layout for new rows and rebinds
 * just the title on recycled ones. It sets no click listeners, and its constructor accepts only a
 * TopicDetActivity.
 */
package com.android.sexycat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.sexycat.R;
import com.android.sexycat.activity.TopicDetActivity;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.TopicDetInfo;

import java.util.ArrayList;

/**
 * Pinned topics in the group header: a 置顶 label and the title. The activity opens a row.
 */
public class TopicTopListAdapter extends ImageListAdapter<TopicDetInfo> {

    public TopicTopListAdapter(TopicDetActivity activity, ArrayList<TopicDetInfo> items) {
        super(activity, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lv_topictop, null);
        }
        ((SexCatTextView) convertView.findViewById(R.id.adapter_lv_topictop_title_tv))
                .setFullHalfText(items.get(position).title);
        return convertView;
    }
}
