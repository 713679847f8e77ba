/*
 * Shows the topic menu options as grid cells whose icon follows each option's isSelector flag. A
 * tap becomes an action on the topic-and-comment screen, chosen by the cell's position. The
 * option's state is flipped first. The screen then either toggles the collection or reloads its
 * comments with the new host-only or order setting, and notifyDataSetChanged redraws the icons.
 */
package com.android.sexycat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.sexycat.R;
import com.android.sexycat.activity.TopicAndCommentActivity;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.FuctionOption;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.util.TimeFormatter;

import java.util.ArrayList;

/**
 * Cells of the topic menu: 只看楼主, 收藏, 倒叙查看 (in that order). A click switches the option and asks the
 * topic screen again.
 */
public class FunctionOptionAdapter extends ImageListAdapter<FuctionOption> {

    /**
     * presenter is the topic screen's own requester; the options ask through the screen's methods.
     */
    public FunctionOptionAdapter(Context context, ArrayList<FuctionOption> options, ApiRequester presenter) {
        super(context, options);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_gv_functionoption, null);
        }
        final FuctionOption option = items.get(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.adapter_gv_functionoption_iv);
        SexCatTextView text = (SexCatTextView) convertView.findViewById(R.id.adapter_gv_functionoption_tv);
        icon.setImageResource(option.isSelector ? option.onclickIcon : option.norIcon);
        text.setFullHalfText(option.text);
        // A new listener is set on every bind, so it captures the current position and option of a
        // recycled cell.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's context must be that screen, or this cast throws.
                TopicAndCommentActivity activity = (TopicAndCommentActivity) context;
                option.isSelector = !option.isSelector;
                // The position, not the option text, picks the action, so the options list must
                // keep its order.
                if (position == 1) {
                    // The server toggles and answers with the new state (action 82).
                    activity.toggleCollect();
                } else {
                    if (position == 0) {
                        // The flag is "1" when the option is selected and "0" otherwise; orderType
                        // below follows the same rule.
                        activity.ishost = option.isSelector ? "1" : "0";
                    } else {
                        activity.orderType = option.isSelector ? "1" : "0";
                    }
                    // The list starts again from the first comment of the new filter or order.
                    activity.comments.clear();
                    activity.listState = TopicAndCommentActivity.ListState.Top;
                    activity.requestTopicComments(TimeFormatter.formatTimeFlag(System.currentTimeMillis()),
                            activity.ishost, activity.orderType);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
