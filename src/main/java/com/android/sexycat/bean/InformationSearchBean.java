/*
 * Holds a page of article search results. The total count is text, while nextpage is an int.
 */
package com.android.sexycat.bean;

import java.util.ArrayList;

public class InformationSearchBean extends Bean{
	public SearchData retdata;

	public class SearchData{
		public int nextpage;
		public String countnum;
		public ArrayList<InfoDetInfo> list;
	}


}
