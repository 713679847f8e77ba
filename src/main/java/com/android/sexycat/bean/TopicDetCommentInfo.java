/*
 * Topic detail with its body split into typed parts. The BrowsTopicBean constructor reads this and
 * keeps only the text parts.
 */
package com.android.sexycat.bean;

import java.util.ArrayList;

public class TopicDetCommentInfo {
	public String id;
	public String createtime;
	public String grouptitle;
	public String avatar;
	public String commentnumber;
	public ArrayList<String> imagelist;
	public String title;
	public String nickname;

	public String userid;
	public String sex;
	/**
	 * The BrowsTopicBean constructor does not read saveTime.
	 */
	public String saveTime;
	public String groupid;//话题分组id
	public ArrayList<TopicTag> taglist;//话题标签
	/**
	 * Each part's type decides how it is used: the BrowsTopicBean constructor keeps the value only
	 * when type is "text".
	 */
	public ArrayList<TopicDetCommentInfoContent> content;
	public ArrayList<TopicDetInfopic> piclist;
	public int likecount;//点赞次数
	public int istop;//是否置顶 0：否，1：是
	public int islike;//是否点过赞 0：否，1：是
	public int issave ;//是否保存 1保存过
}
