/*
 * Holds one page of saved article summaries and the next page number.
 */
package com.android.sexycat.bean;

import java.util.ArrayList;

public class SaveArticleBean extends Bean{
	public SaveArticleInfo retdata;

	public class SaveArticleInfo{
		public ArrayList<InfoDetInfo> list;

		public int nextpage;

	}

}
