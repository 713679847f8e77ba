/*
 * Holds another user's profile together with one page of their topics and their photos. Here
 * nextpage is an int.
 */
package com.android.sexycat.bean;

import java.util.ArrayList;

public class OtherHostBean extends Bean{

	public OtherHostInfo retdata;

	public class OtherHostInfo{

		public String nickname;

		public String sex;

		public String avatarurl;

		public ArrayList<TopicDetInfo> topiclist;

		public int nextpage;

		public String userid;

		public String stateofmind;

		public ArrayList<String> photolist;

	}

}
