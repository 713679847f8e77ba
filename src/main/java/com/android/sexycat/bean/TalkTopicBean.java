/*
 * Holds a topic group's info with two topic lists, list and toplist, and the next page number.
 */
package com.android.sexycat.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TalkTopicBean extends Bean{

	public TalkTopicInfo retdata;

	public class TalkTopicInfo implements Serializable{

		public TopicGroupInfo groupinfo;

		public ArrayList<TopicDetInfo> list;

		public int nextpage;

		public ArrayList<TopicDetInfo> toplist;

	}

}
