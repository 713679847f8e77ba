/*
 * Holds a user's profile fields and photo list in retdata.
 */
package com.android.sexycat.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonBean extends Bean {
	public PersonInfo retdata;

	/**
	 * Has the same fields as the profile part of OtherHostBean, but no topics or paging.
	 */
	public class PersonInfo implements Serializable{
		public String nickname;
		public String sex;
		public String avatarurl;
		public String userid;
		public String stateofmind;
		public ArrayList<String> photolist;
	}
}
