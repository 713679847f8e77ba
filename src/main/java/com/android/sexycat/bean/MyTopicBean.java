/*
 * Holds a page of topics with nextpage as text. Unlike most beans here, it does not extend Bean.
 */
package com.android.sexycat.bean;

import java.util.ArrayList;

public class MyTopicBean {


	public MyTopicInfo retdata;

	public class MyTopicInfo {

		public ArrayList<TopicDetInfo> list;

		public String nextpage;

	}

}
