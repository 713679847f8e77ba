/*
 * Holds one page of article summaries and the next page number as an int.
 */
package com.android.sexycat.bean;

import java.util.ArrayList;

public class InformationListBean extends Bean {
	public InfoDataDet retdata;

	public class InfoDataDet{
		public ArrayList<InfoDetInfo> list;
        public int nextpage;
	}

}
