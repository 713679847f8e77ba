/*
 * A picture url with its width and height kept as text.
 */
package com.android.sexycat.bean;

import java.io.Serializable;

public class TopicDetInfopic implements Serializable{
	public String width;
	public String height;
	public String url;
}
