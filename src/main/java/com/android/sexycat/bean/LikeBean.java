/*
 * Wraps a single int result in retdata.
 */
package com.android.sexycat.bean;

public class LikeBean extends Bean{
	public TypeDataInfo retdata;

	public class TypeDataInfo{
		public int result;
	}
}
