/*
 * Renders two kinds of comment in the same row layout, choosing between them by the item's runtime
 * class, because the generic type is not checked. Both kinds go through bind for name, floor,
 * time, reply count and avatar. The content LinearLayout is then filled with text views and, for
 * topic comments, 240 by 240 thumbnails. Rows are recycled through a holder in the view tag, so
 * every field is set on each call and the content area is emptied first.
 */
package com.android.sexycat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.sexycat.R;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.CommentBean;
import com.android.sexycat.bean.TalkCommentBean;
import com.android.sexycat.bean.TalkCommentInfoContent;
import com.android.sexycat.common.SexCatApplication;
import com.android.sexycat.util.TimeFormatter;

import java.util.ArrayList;

/**
 * Comment rows: topic comments (TalkCommentDetInfo: floor, text and pictures, reply count) and
 * article comments (CommentBean.CommentDetInfo: text only).
 */
public class CommentAdapter<T> extends ImageListAdapter<T> {

	/**
	 * Base for avatars and thumbnails. Avatar paths are appended directly; picture paths go after
	 * a /thumb/240-240/ segment.
	 */
	private String imageHost = "http://image.example";

	public CommentAdapter(Context context, ArrayList<T> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentHolder holder;
		if (convertView == null) {
			holder = new CommentHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lv_comment, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.adapter_lv_comment_avatar_iv);
			// The avatar size is set once, when the row is inflated, not on each bind.
			SexCatApplication.setViewSize(holder.avatar, 80, 80);
			holder.name = (SexCatTextView) convertView.findViewById(R.id.adapter_lv_comment_name_tv);
			holder.floor = (SexCatTextView) convertView.findViewById(R.id.adapter_lv_comment_floor_tv);
			holder.time = (SexCatTextView) convertView.findViewById(R.id.adapter_lv_comment_time_tv);
			holder.content = (LinearLayout) convertView.findViewById(R.id.adapter_lv_comment_content_ll);
			holder.reply = (SexCatTextView) convertView.findViewById(R.id.adapter_lv_comment_reply_tv);
			convertView.setTag(holder);
		} else {
			holder = (CommentHolder) convertView.getTag();
		}
		// Recycled rows keep their old content views.
		holder.content.removeAllViews();

		Object item = items.get(position);
		// Any item that is not a CommentDetInfo is cast to TalkCommentDetInfo, so a third type
		// would throw ClassCastException.
		if (item instanceof CommentBean.CommentDetInfo) {
			CommentBean.CommentDetInfo comment = (CommentBean.CommentDetInfo) item;
			// Empty floor and reply strings clear whatever a recycled topic-comment row was
			// showing.
			bind(holder, comment.usernickname, comment.useravatarurl, comment.createtime, "", "");
			addText(holder, comment.content);
		} else {
			TalkCommentBean.TalkCommentDetInfo comment = (TalkCommentBean.TalkCommentDetInfo) item;
			bind(holder, comment.nickname, comment.avatar, comment.createtime, comment.floor + "楼",
					"0".equals(comment.replycount) ? "" : comment.replycount + "条回复");
			if (comment.content != null) {
				for (TalkCommentInfoContent part : comment.content) {
					if ("text".equals(part.type)) {
						addText(holder, part.value);
					} else if ("image".equals(part.type)) {
						ImageView imageView = new ImageView(context);
						imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						holder.content.addView(imageView);
						SexCatApplication.setViewSize(imageView, 240, 240);
						loadImage(imageView, imageHost + "/thumb/240-240/" + part.url);
					}
				}
			}
		}
		return convertView;
	}

	private void bind(CommentHolder holder, String name, String avatar, String createtime, String floor, String reply) {
		holder.name.setFullHalfText(name);
		holder.floor.setFullHalfText(floor);
		// parseTime's result is turned back into a string because formatDisplay takes text.
		holder.time.setFullHalfText(TimeFormatter.formatDisplay(TimeFormatter.parseTime(createtime) + ""));
		holder.reply.setFullHalfText(reply);
		loadImage(holder.avatar, imageHost + avatar, avatarOptions);
	}

	private void addText(CommentHolder holder, String text) {
		// The null check runs first, so trim is never called on null; whitespace-only text adds no
		// view.
		if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {
			SexCatTextView textview = (SexCatTextView) LayoutInflater.from(context).inflate(
					R.layout.adapter_lv_topicdet_content_textview, null);
			textview.setFullHalfText(text.trim());
			holder.content.addView(textview);
		}
	}

	public class CommentHolder {
		ImageView avatar;
		SexCatTextView name;
		SexCatTextView floor;
		SexCatTextView time;
		LinearLayout content;
		SexCatTextView reply;
	}
}
