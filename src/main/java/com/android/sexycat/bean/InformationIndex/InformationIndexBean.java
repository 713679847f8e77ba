/*
 * retdata and its list exist from construction, so modules can be appended and nextpage set
 * without creating the holder first.
 */
package com.android.sexycat.bean.InformationIndex;

import com.android.sexycat.bean.Bean;

import java.util.ArrayList;

/**
 * The article index page, filled by hand in JsonUtil.parseInformationIndex.
 */
public class InformationIndexBean extends Bean {
	public IndexData retdata = new IndexData();

	public class IndexData {
		public int nextpage;
		public ArrayList<InfoIndexinfo> list = new ArrayList<InfoIndexinfo>();
	}
}
