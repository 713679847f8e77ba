/*
 * Holds a list of GoodsInfo, each of which repeats the list counters and carries an untyped list.
 * ImageInfo declares no fields.
 */
package com.android.sexycat.bean;

import java.util.ArrayList;

public class GoodBean extends Bean{
	public ListInfo retdata;

	public class ListInfo{
		public String overnum;
		public String start_timeflag;
		public String end_timeflag;
		public ArrayList<GoodsInfo> list;
	}

	public class GoodsInfo{
		public String overnum;
		public String start_timeflag;
		public String end_timeflag;
		/**
		 * A raw ArrayList, so its elements come back as Object and need a cast.
		 */
		public ArrayList list;
	}

	public class ImageInfo{
	}
}
