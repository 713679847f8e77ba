/*
 * Wraps information search hot words, each item carrying only a name.
 */
package com.android.sexycat.bean;

import java.util.ArrayList;

public class InformationHotWordsBean extends Bean{
	public InfoHotWordsInfo retdata;

	public class InfoHotWordsInfo{
		public ArrayList<WordsInfo> list;
	}

	public class WordsInfo{
		public String name;
	}
}
