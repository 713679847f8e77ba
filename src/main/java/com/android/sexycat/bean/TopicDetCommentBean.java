/*
 * Wraps one topic detail whose body is a list of typed content parts.
 */
package com.android.sexycat.bean;

public class TopicDetCommentBean extends Bean{
	public TopicDetCommentInfo retdata;
}
