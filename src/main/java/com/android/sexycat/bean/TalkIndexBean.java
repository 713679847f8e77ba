/*
 * Holds the talk index page: topic groups, a page of topics and the next page number.
 */
package com.android.sexycat.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TalkIndexBean extends Bean{

	public TalkIndexInfo retdata;

	public class TalkIndexInfo{

		public ArrayList<TalkTopicInfo> grouplist;

		public ArrayList<TopicDetInfo> topiclist;

		public int nextpage;

	}
	/**
	 * One topic group summary, with its topic count kept as text.
	 */
	public class TalkTopicInfo implements Serializable{
		public String detail;
		public String topicnumber;
		public String title;
		public String id;
		public String imgurl;
	}
	/**
	 * Carries issave as text, unlike the int issave of TopicDetInfo.
	 */
	public class TalkRecInfo implements Serializable{
		public String avatar;
		public String sex;
		public ArrayList<String> imagelist;
		public String content;
		public String createtime;
		public String issave;
		public int istop;//是否置顶
		public String topicid;
		public String url;
		public String id;
		public String commentnumber;
		public String nickname;
		public String userid;

	}
}
