/*
 * Holds one article's detail plus related articles, given as id and title pairs.
 */
package com.android.sexycat.bean;

import java.util.ArrayList;

public class InformationDetailBean extends Bean{
	public RankData retdata;

	public class RankData{
		public ArrayList<InfoDetailInfo> relatedlist;
		public String source;
		public String typename;
		public String commentnumber;
		public String title;
		public String content;
		public String createtime;
		/**
		 * issave is an int here, unlike the text fields beside it.
		 */
		public int issave ;
	}

	public class InfoDetailInfo{
		public String id;
		public String title;
	}

}
