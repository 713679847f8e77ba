/*
 * One typed part of a topic body. BrowsTopicBean compares type with "text" and reads value only
 * for a match.
 */
package com.android.sexycat.bean;

import java.io.Serializable;

public class TopicDetCommentInfoContent implements Serializable {

	public String url;

	public String type; // 内容类型：图片或文字

	public String detailheight;

	public String height;

	public String detailwidth;

	public String width;

	public String value; // 当type为text时，value为文本内容

}
