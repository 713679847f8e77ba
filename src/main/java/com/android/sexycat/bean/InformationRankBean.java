/*
 * Wraps a ranked list of article summaries, with no paging field.
 */
package com.android.sexycat.bean;

import java.util.ArrayList;

public class InformationRankBean extends Bean{
	public RankData retdata;

	public class RankData{
		public ArrayList<InfoDetInfo> list;
	}

}
