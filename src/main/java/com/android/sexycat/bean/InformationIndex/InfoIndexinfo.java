/*
 * All values, width and height included, are strings, so readers convert them themselves. datalist
 * and its three lists are created with the object, empty, so fields a module leaves unfilled read
 * as blank lists rather than null.
 */
package com.android.sexycat.bean.InformationIndex;

import java.util.ArrayList;

/**
 * One module of the article index; modulesnumber says which datalist fields are filled.
 */
public class InfoIndexinfo {
	public String modulesnumber;
	public String width;
	public String height;
	public DataList datalist = new DataList();

	public class DataList {
		// module 1
		public String img1;
		public String text2;
		public String text3;
		public String value;
		public String text4;
		public String clicktype;
		public String pagename;
		// module 2
		public String text21;
		public String text22;
		public String text23;
		public String value2;
		public String clicktype2;
		public String pagename2;
		// module 3
		public ArrayList<Text1> Textz1 = new ArrayList<Text1>();
		public ArrayList<Text2> Textz2 = new ArrayList<Text2>();
		public ArrayList<Imglist> mImglist = new ArrayList<Imglist>();
	}
}
