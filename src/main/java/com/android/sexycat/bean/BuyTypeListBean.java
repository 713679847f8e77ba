/*
 * Holds one page of products for a category, plus the next page number.
 */
package com.android.sexycat.bean;

import java.util.ArrayList;

public class BuyTypeListBean extends Bean{
	public BuyIndexInfo retdata;

	public class BuyIndexInfo{
		public ArrayList<ProductInfo> list;
		public int nextpage;
	}
}
