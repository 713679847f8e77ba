/*
 * Wraps a list of search hot words, each item carrying only a name.
 */
package com.android.sexycat.bean;

import java.util.ArrayList;

public class BuyHotWordsBean extends Bean{
	public BuyHotWordsInfo retdata;

	public class BuyHotWordsInfo{
		public ArrayList<HotWordsItem> list;
	}

	public class HotWordsItem{
		public String name;
	}
}
