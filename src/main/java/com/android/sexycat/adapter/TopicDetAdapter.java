/*
 * Binds topic rows showing the author avatar, nickname, formatted creation time, title, content,
 * like state and count, and comment count. Author and text fields always come from the row's own
 * item. Like state, like count and comment count come from the first cachedTopics entry with the
 * same id, so fresher copies can show without replacing the list. The setters may be called at any
 * time: getView reads these fields on every bind and treats null as absent.
 */
package com.android.sexycat.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.sexycat.R;
import com.android.sexycat.activity.TopicAndCommentActivity;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.TopicClickItem;
import com.android.sexycat.bean.TopicDetInfo;
import com.android.sexycat.callback.CommentCountListener;
import com.android.sexycat.util.TimeFormatter;

import java.util.ArrayList;

/**
 * Topic rows of the community tab, a group's topic list and the topic relation lists. A row opens
 * the topic; its like button goes through the listener. Likes and comment counts are shown from the
 * cachedTopics row with the same id when there is one, and a comment count above the one recorded
 * in clickItems is shown in red.
 */
public class TopicDetAdapter extends ImageListAdapter<TopicDetInfo> {

    /**
     * Stays null until setListener is called, and both click listeners check for it.
     */
    private TopicDetAdapterListener listener;
    /**
     * Matched by id against each item in getView. A null list means every row shows its own like
     * and comment values.
     */
    private ArrayList<TopicDetInfo> cachedTopics;
    /**
     * Holds the comment counts recorded earlier for each topic id. A row whose current count is
     * above its entry's num gets a red count.
     */
    private ArrayList<TopicClickItem> clickItems;

    public TopicDetAdapter(Context context, ArrayList<TopicDetInfo> items) {
        super(context, items);
    }

    public void setListener(TopicDetAdapterListener listener) {
        this.listener = listener;
    }

    public void setCachedTopics(ArrayList<TopicDetInfo> cachedTopics) {
        this.cachedTopics = cachedTopics;
    }

    public void setClickItems(ArrayList<TopicClickItem> clickItems) {
        this.clickItems = clickItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicHolder holder;
        if (convertView == null) {
            holder = new TopicHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lv_topicdet, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.adapter_lv_topicdet_avatar_iv);
            holder.name = (SexCatTextView) convertView.findViewById(R.id.adapter_lv_topicdet_name_tv);
            holder.time = (SexCatTextView) convertView.findViewById(R.id.adapter_lv_topicdet_time_tv);
            holder.title = (SexCatTextView) convertView.findViewById(R.id.adapter_lv_topicdet_title_tv);
            holder.content = (SexCatTextView) convertView.findViewById(R.id.adapter_lv_topicdet_content_tv);
            holder.likeLayout = convertView.findViewById(R.id.adapter_lv_topicdet_like_ll);
            holder.likeIcon = (ImageView) convertView.findViewById(R.id.adapter_lv_topicdet_like_iv);
            holder.likeCount = (SexCatTextView) convertView.findViewById(R.id.adapter_lv_topicdet_like_tv);
            holder.commentCount = (SexCatTextView) convertView.findViewById(R.id.adapter_lv_topicdet_comment_tv);
            convertView.setTag(holder);
        } else {
            holder = (TopicHolder) convertView.getTag();
        }
        TopicDetInfo topic = items.get(position);
        // shown starts as the item itself and is swapped for the cached copy only on an id match.
        // The search runs linearly over cachedTopics on every bind.
        TopicDetInfo shown = topic;
        if (cachedTopics != null) {
            for (TopicDetInfo info : cachedTopics) {
                // The first match wins, and the cached copy is used for likes and comments only,
                // never for name, time or text.
                if (info.id.equals(topic.id)) {
                    shown = info;
                    break;
                }
            }
        }
        holder.name.setFullHalfText(topic.nickname);
        // createtime is parsed first, then turned back into a string for formatDisplay; both
        // formats belong to TimeFormatter.
        holder.time.setFullHalfText(TimeFormatter.formatDisplay(""
                + TimeFormatter.parseTime(topic.createtime)));
        holder.title.setFullHalfText(topic.title);
        holder.content.setFullHalfText(topic.content);
        // An islike of 1 selects the pressed icon, and any other value shows the normal one, which
        // also resets a recycled row.
        holder.likeIcon.setImageResource(shown.islike == 1 ? R.drawable.topic_comment_zan_icon_onclick
                : R.drawable.topic_comment_zan_icon_nor);
        holder.likeCount.setFullHalfText(String.valueOf(shown.likecount));
        holder.commentCount.setFullHalfText(shown.commentnumber);
        // Defaults to false, so a topic with no clickItems entry, or a null clickItems, shows its
        // count in the normal color.
        boolean newComments = false;
        if (clickItems != null) {
            for (TopicClickItem item : clickItems) {
                if (item.id.equals(topic.id)) {
                    // For example, a shown.commentnumber of "8" against a recorded num of 5 gives
                    // true and a red count, while equal or lower counts stay grey. The check uses
                    // shown, so a cached copy's count is the one compared.
                    newComments = Integer.valueOf(shown.commentnumber) > item.num;
                    break;
                }
            }
        }
        holder.commentCount.setTextColor(context.getResources().getColor(
                newComments ? R.color.red_255 : R.color.black_136));
        loadImage(holder.avatar, "http://image.example"
                + topic.avatar, avatarOptions);
        // Both listeners capture the position at bind time and are replaced on every bind, so a
        // recycled row always acts on its current item.
        holder.likeLayout.setOnClickListener(new LikeClickListener(position));
        convertView.setOnClickListener(new TopicClickListener(position));
        return convertView;
    }

    class TopicHolder {
        ImageView avatar;
        SexCatTextView name;
        SexCatTextView time;
        SexCatTextView title;
        SexCatTextView content;
        View likeLayout;
        ImageView likeIcon;
        SexCatTextView likeCount;
        SexCatTextView commentCount;
    }

    /**
     * Records the comment count as seen through the listener, then opens the topic.
     */
    class TopicClickListener implements View.OnClickListener {
        final int position;

        TopicClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The listener is told first and the topic screen starts after it. Without a
                // listener the topic still opens.
                listener.onCommentCountChanged(position);
            }
            Intent intent = new Intent(context, TopicAndCommentActivity.class);
            // The topic is passed to TopicAndCommentActivity only as its id, under the "pushid"
            // key.
            intent.putExtra("pushid", items.get(position).id);
            context.startActivity(intent);
        }
    }

    /**
     * Without a listener the like button does nothing.
     */
    class LikeClickListener implements View.OnClickListener {
        final int position;

        LikeClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The listener gets the row position and the topic id together in one call.
                listener.requestLike(position, items.get(position).id);
            }
        }
    }

    /**
     * Implemented by TopicDetActivity, which also gets the raw pages as a CommentCountListener, and
     * by TalkFragment for its likes.
     */
    public interface TopicDetAdapterListener extends CommentCountListener {

        /**
         * position indexes this adapter's items, and topicid is that item's id.
         */
        void requestLike(int position, String topicid);
    }
}
