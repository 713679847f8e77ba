/*
 * One entry of DataList.Textz2; every field is a string, null until filled.
 */
package com.android.sexycat.bean.InformationIndex;

public class Text2 {
	public String text;
	public String clicktype;
	public String pagename;
	public String value;
}
