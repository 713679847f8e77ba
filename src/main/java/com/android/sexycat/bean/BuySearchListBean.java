/*
 * Holds a page of product search results. nextpage and countnum arrive as text here, unlike the
 * int nextpage of the other list beans.
 */
package com.android.sexycat.bean;

import java.util.ArrayList;

public class BuySearchListBean extends Bean{
	public BuyIndexInfo retdata;
	public class BuyIndexInfo{
		public String nextpage;
		public String countnum;
		public ArrayList<DetInfo> list;
	}

	/**
	 * Has the same fields as ProductInfo but is a separate type, so the two are not
	 * interchangeable.
	 */
	public class DetInfo{
		public String id;
		public String name;
		public String sellingpoin;
		public ArrayList<SaverInfo> saveuserlist;
		public String commentnumber;
		public String price;
		public String savenumber;
		public String url;
	}

	public class SaverInfo{
		public String id;
		public String avatar;
	}
}
