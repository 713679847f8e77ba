/*
 * Wraps the list of information categories in retdata.
 */
package com.android.sexycat.bean;

import java.util.ArrayList;

public class InformationTypeBean extends Bean{
	public TypeDataInfo retdata;

	public class TypeDataInfo{
		public ArrayList<InfoTypeInfo> list;
	}
}
