/*
 * Wraps one topic as a TopicDetInfo whose content is a plain string.
 */
package com.android.sexycat.bean;

public class TopicDetailBean extends Bean{

	public TopicDetInfo retdata;

}
