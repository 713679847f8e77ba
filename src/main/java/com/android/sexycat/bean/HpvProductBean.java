/*
 * Holds one page of products and the next page number.
 */
package com.android.sexycat.bean;

import java.util.ArrayList;

public class HpvProductBean extends Bean{
	public BuyIndexInfo retdata;

	public class BuyIndexInfo{
		public ArrayList<ProductInfo> list;

		public int nextpage;

	}

}
