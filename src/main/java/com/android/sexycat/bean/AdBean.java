/*
 * Wraps a response whose retdata carries a single list of strings.
 */
package com.android.sexycat.bean;

import java.util.ArrayList;

public class AdBean extends Bean{
	public AdInfo retdata;

	public class AdInfo{

		public ArrayList<String> list;

	}
}
