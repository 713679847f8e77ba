/*
 * Holds a page of replies as ForumBean items, with the time flags as text and overnum as an int.
 */
package com.android.sexycat.bean;

import java.util.ArrayList;

public class ReplyBean extends Bean{
	public ReplyInfo retdata;

	public class ReplyInfo{
		public String end_timeflag;
		public int overnum;
		public String start_timeflag;
		public ArrayList<ForumBean> list;
		public String countnum;
	}
}
