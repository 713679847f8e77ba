/*
 * Describes a topic group: its counts as text, title, detail, a user name, and the tags offered
 * within it.
 */
package com.android.sexycat.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicGroupInfo implements Serializable{

	public String topicnumber;

	public String imgurl;

	public String id;

	public String detail;

	public String username;

	public String title;

	public String todaytopicnumber;
	public ArrayList<TopicTag> taglist;//话题标签
}
