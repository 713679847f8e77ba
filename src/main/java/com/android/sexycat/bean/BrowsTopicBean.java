/*
 * Records a topic as a browsing-history entry. It can be filled field by field, or built from a
 * TopicDetCommentInfo through the copying constructor, which also stamps the current time.
 */
package com.android.sexycat.bean;

import java.util.ArrayList;

public class BrowsTopicBean{
	public String id;
	public String createtime;
	public String grouptitle;
	public String avatar;
	public String commentnumber;
	public ArrayList<String> imagelist;
	public String title;
	public String nickname;
	public String browsTime;
	public int likecount;//点赞次数

	public String userid;
	public String sex;
	public String groupid;//话题分组id
	public ArrayList<TopicTag> taglist;//话题标签
	public String content="";
	public ArrayList<TopicPicture> piclist;

	public int istop;//是否置顶 0：否，1：是

	public int islike;//是否点过赞 0：否，1：是

	public int issave ;//是否保存 1保存过

	public BrowsTopicBean(){

	}
	/**
	 * Copies the detail's display fields and stamps browsTime. userid, sex, groupid, taglist,
	 * piclist and the int count and flag fields are not copied, so they stay null or 0.
	 */
	public BrowsTopicBean(TopicDetCommentInfo detInfo){
		this.id= detInfo.id;
		this.createtime= detInfo.createtime;
		this.grouptitle=detInfo.grouptitle;
		this.avatar= detInfo.avatar;
		this.commentnumber= detInfo.commentnumber;
		this.imagelist= detInfo.imagelist;
		this.title= detInfo.title;
		this.nickname= detInfo.nickname;
		// Whole seconds since the epoch, as text: for example, 1700000000123 ms gives
		// "1700000000".
		this.browsTime= System.currentTimeMillis()/1000+"";
		// Appends the value of each "text" part in order, with no separator. With a null list or
		// no text parts, content keeps its initial empty string.
		if (null != detInfo.content) {
			for (int i = 0; i < detInfo.content.size(); i++) {
				if (detInfo.content.get(i).type.equals("text")) {
					this.content +=detInfo.content.get(i).value;
				}
			}
		}
	}
}
