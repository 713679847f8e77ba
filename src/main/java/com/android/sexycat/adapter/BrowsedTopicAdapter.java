/*
 * Binds each browse-history entry to a row, keeping a view holder in the row's tag so recycled
 * rows skip the findViewById lookups. Text goes through setFullHalfText, the avatar loads with the
 * adapter's avatarOptions and default head placeholder, and TimeFormatter turns the browse time
 * into display text.
 */
package com.android.sexycat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.sexycat.R;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.attribute.shapeimageview.CircularImageView;
import com.android.sexycat.bean.BrowsTopicBean;
import com.android.sexycat.util.TimeFormatter;

import java.util.ArrayList;

/**
 * Rows of the browse history: author, when it was browsed, title, text, group and comment count.
 */
public class BrowsedTopicAdapter extends ImageListAdapter<BrowsTopicBean> {

    public BrowsedTopicAdapter(Context context, ArrayList<BrowsTopicBean> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicHolder holder;
        // A new row is inflated and given a holder only when the list has no view to recycle.
        if (convertView == null) {
            holder = new TopicHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lv_browstopic, null);
            holder.avatar = (CircularImageView) convertView.findViewById(R.id.adapter_lv_browstopic_avatar_civ);
            holder.name = (SexCatTextView) convertView.findViewById(R.id.adapter_lv_browstopic_name_tv);
            holder.time = (SexCatTextView) convertView.findViewById(R.id.adapter_lv_browstopic_time_tv);
            holder.title = (SexCatTextView) convertView.findViewById(R.id.adapter_lv_browstopic_title_tv);
            holder.content = (SexCatTextView) convertView.findViewById(R.id.adapter_lv_browstopic_content_tv);
            holder.group = (SexCatTextView) convertView.findViewById(R.id.adapter_lv_browstopic_group_tv);
            holder.comment = (SexCatTextView) convertView.findViewById(R.id.adapter_lv_browstopic_comment_tv);
            convertView.setTag(holder);
        } else {
            holder = (TopicHolder) convertView.getTag();
        }
        BrowsTopicBean topic = items.get(position);
        holder.name.setFullHalfText(topic.nickname);
        // browsTime is in seconds.
        holder.time.setFullHalfText(TimeFormatter.formatDisplay(topic.browsTime + "000"));
        holder.title.setFullHalfText(topic.title);
        holder.content.setFullHalfText(topic.content);
        holder.group.setFullHalfText(topic.grouptitle);
        // commentnumber is shown exactly as given, with no label and no zero check.
        holder.comment.setFullHalfText(topic.commentnumber);
        // The avatar path is appended to the image host with no separator added.
        loadImage(holder.avatar, "http://image.shop.example" + topic.avatar, avatarOptions);
        return convertView;
    }

    /**
     * Caches one inflated row's views; each row gets its own holder.
     */
    class TopicHolder {
        CircularImageView avatar;
        SexCatTextView name;
        SexCatTextView time;
        SexCatTextView title;
        SexCatTextView content;
        SexCatTextView group;
        SexCatTextView comment;
    }
}
