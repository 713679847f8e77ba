/*
 * One entry of DataList.mImglist; every field is a string, null until filled.
 */
package com.android.sexycat.bean.InformationIndex;

public class Imglist {
	public String imgurl;
	public String clicktype;
	public String pagename;
	public String value;
}
