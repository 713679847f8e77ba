/*
 * Holds one page of saved topics. Its inner type reuses the name SaveArticleInfo but lists
 * TopicDetInfo.
 */
package com.android.sexycat.bean;

import java.util.ArrayList;

public class SaveTopicBean extends Bean{

	public SaveArticleInfo retdata;

	public class SaveArticleInfo{

		public int nextpage;

		public ArrayList<TopicDetInfo> list;

	}

}
