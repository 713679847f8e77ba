/*
 * Holds one page of the buy index: products, banner ads and the next page number.
 */
package com.android.sexycat.bean;

import java.util.ArrayList;

public class BuyIndexBean extends Bean{

	public BuyIndexInfo retdata;

	public class BuyIndexInfo{
		public ArrayList<ProductInfo> list;

		public ArrayList<AdInfo> adlist;

		public int nextpage;

	}

	public class AdInfo{
		/**
		 * Read together with adtype, which decides whether this is a product id or a page target.
		 */
		public String jumpid;
		public String weburl;
		public String imgurl;
		public int adtype; //adtype=1, jumpid标示商品id
		//adtype=2, jumpid标示打开h5页面
	}

}
