/*
 * Holds one reply and is used as the list element of ReplyBean and TalkCommentBean. It is
 * Serializable, so it can be passed whole.
 */
package com.android.sexycat.bean;

import java.io.Serializable;

public class ForumBean implements Serializable {
	public String createtime;
	public String id;
	public String avatar ;
	public String nickname;
	public String userid ;
	public String content;
	public String timeflag ;
	public String sex;
}
