/*
 * Holds product categories in two groups, a and b, which share the same fields but are kept as
 * separate types.
 */
package com.android.sexycat.bean;

import java.util.ArrayList;

public class BuyTypeBean extends Bean{
	public BuyTypeInfo retdata;

	public class BuyTypeInfo{
		public AllType list;
	}

	public class AllType{
		// field names match the JSON keys of the response
		public ArrayList<HotType> a;
		/**
		 * Renaming a or b breaks the key match noted above.
		 */
		public ArrayList<SceneGame> b;
	}
	public class HotType{
		public String img;
		public String name;
		public String id;
	}
	public class SceneGame{
		public String img;
		public String name;
		public String id;
	}
}
