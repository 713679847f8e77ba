/*
 * Gson fills retdata and result; no code here sets them, so getRetdata is null until parsing.
 */
package com.android.sexycat.bean;

/**
 * Answer to a favourite toggle; result 1 means the item is now saved.
 */
public class CollectBean extends Bean {
	private CollectInfo retdata;

	public CollectInfo getRetdata() {
		return retdata;
	}

	public class CollectInfo {
		private int result;

		public int getResult() {
			return result;
		}
	}
}
