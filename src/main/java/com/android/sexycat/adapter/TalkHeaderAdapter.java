/*
 * Binds group cells that show a title and a 240-240 thumbnail of imgurl. The two child views are
 * cached in a GroupHolder kept as the view's tag, so recycled cells skip findViewById and only
 * rebind the title and picture.
 */
package com.android.sexycat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.sexycat.R;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.TalkIndexBean;

import java.util.ArrayList;

/**
 * Group cells of the community tab's header grid: picture and title. TalkFragment changes the
 * list in place and notifies.
 */
public class TalkHeaderAdapter extends ImageListAdapter<TalkIndexBean.TalkTopicInfo> {

    public TalkHeaderAdapter(Context context, ArrayList<TalkIndexBean.TalkTopicInfo> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_gv_talkheader, null);
            holder.pic = (ImageView) convertView.findViewById(R.id.adapter_gv_talkheader_pic_iv);
            holder.title = (SexCatTextView) convertView.findViewById(R.id.adapter_gv_talkheader_title_tv);
            // The else branch relies on this tag, and each view this adapter creates has one.
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.title.setFullHalfText(items.get(position).title);
        // The picture is loaded on every bind, because a recycled cell would otherwise keep
        // showing the previous group's picture.
        loadImage(holder.pic, "http://image.shop.example/thumb/240-240/" + items.get(position).imgurl);
        return convertView;
    }

    class GroupHolder {
        ImageView pic;
        SexCatTextView title;
    }
}
