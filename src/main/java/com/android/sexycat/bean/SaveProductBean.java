/*
 * Holds one page of saved products and the next page number.
 */
package com.android.sexycat.bean;

import java.util.ArrayList;

public class SaveProductBean extends Bean{

	public SaveProductInfo retdata;

	public class SaveProductInfo{

		public int nextpage;

		public ArrayList<ProductInfo> list;

	}

}
