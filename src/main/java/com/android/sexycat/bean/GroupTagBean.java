/*
 * Wraps the list of topic tags returned in retdata.
 */
package com.android.sexycat.bean;

import java.util.ArrayList;

public class GroupTagBean extends Bean{
	public GroupTagInfo retdata;

	public class GroupTagInfo{
		public ArrayList<TopicTag> taglist;
	}

}
