/*
 * Holds a page of comments with total and remaining counts and the time flags bounding the page.
 */
package com.android.sexycat.bean;

import java.util.ArrayList;

public class CommentBean extends Bean{
	public CommentInfo retdata;

	public class CommentInfo{
		public int countnum;
		public int overnum;
		/**
		 * These time flags are long, while each comment's timeflag is text.
		 */
		public long start_timeflag;
		public long end_timeflag;
		public ArrayList<CommentDetInfo> list;

	}

	public class CommentDetInfo{
		public String createtime;
		public String timeflag;
		public String id;
		public String userid;
		public String usernickname;
		public String useravatarurl;
		public String content;
	}
}
