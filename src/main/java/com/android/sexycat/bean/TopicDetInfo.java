/*
 * Topic summary with plain-text content. It is the list element of the topic, saved-topic and
 * profile beans, and the retdata of TopicDetailBean.
 */
package com.android.sexycat.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicDetInfo implements Serializable{

	public ArrayList<String> imagelist;

	public String createtime;

	public String grouptitle;

	public String avatar;

	public String commentnumber;

	public String id;

	public String title;

	public String nickname;

	public String userid;

	public String sex;
	public String groupid;//话题分组id
	public ArrayList<TopicTag> taglist;//话题标签
	/**
	 * Pictures here use TopicPicture, with int sizes, while TopicDetCommentInfo uses
	 * TopicDetInfopic.
	 */
	public ArrayList<TopicPicture> piclist;
	public String content;
	public int likecount;//点赞次数
	public int islike;//是否点过赞 0：否，1：是

	public int istop;//是否置顶 0：否，1：是
	public int issave ;//是否保存 1保存过
}
