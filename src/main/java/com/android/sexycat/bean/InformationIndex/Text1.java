/*
 * One entry of DataList.Textz1; every field is a string, null until filled.
 */
package com.android.sexycat.bean.InformationIndex;

public class Text1 {
	public String text;
	public String clicktype;
	public String pagename;
	public String value;
}
