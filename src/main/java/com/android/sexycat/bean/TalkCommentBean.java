/*
 * Holds a page of topic comments: counters and long time flags, then each comment with its typed
 * content parts and nested replies.
 */
package com.android.sexycat.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TalkCommentBean extends Bean{

	public TalkCommentInfo retdata;

	public class TalkCommentInfo{
		public long end_timeflag;

		public int countnum;

		public long start_timeflag;

		public int overnum;

		public ArrayList<TalkCommentDetInfo> list;

	}

	/**
	 * One comment. content is a list of typed parts, and replylist holds its replies as ForumBean
	 * items.
	 */
	public class TalkCommentDetInfo implements Serializable {

		public String replycount;

		public String title;

		public ArrayList<String> imagelist;

		public String createtime;

		public String avatar;

		public ArrayList<ForumBean> replylist;

		public String id;

		public String userid;

		public String nickname;

		public ArrayList<TalkCommentInfoContent> content;

		public String timeflag;

		public String floor;
		public String sex;
		/**
		 * islike and likecount are ints, while the other counts in this class are text.
		 */
		public int islike;
		public int likecount;

	}

}
