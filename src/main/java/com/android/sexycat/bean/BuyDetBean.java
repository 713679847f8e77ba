/*
 * Describes a product detail response. retdata holds the product with its savers, the per-shop
 * prices and the related products, each in its own nested type.
 */
package com.android.sexycat.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BuyDetBean extends Bean{
	public BuyDetInfo retdata;

	/**
	 * A non-static inner class, so building one in code needs an enclosing BuyDetBean instance.
	 */
	public class BuyDetInfo{

		public String id;

		public String name;

		public String sellingpoin;

		public String detail;

		public ArrayList<SaverInfo> saveuserlist;

		public ArrayList<String> optionslist;

		public String productprice;

		public int issave;

		public String savenumber;

		public ArrayList<String> topimagelist;

		public String orderimage;

		public ArrayList<RelatedInfo> relatedlist;

		/**
		 * One ShopWebInfo per entry, each carrying a shop name, price and web url.
		 */
		public ArrayList<ShopWebInfo> pricelist;

		public String freeshipping;

		public String typename;
		//1:应用内,2:跳转网页
		public int selltype ;

	}

	public class SaverInfo{
		public String id;
		public String avatar;
	}
	/**
	 * Static and Serializable, so unlike the other nested types here it can be created or
	 * serialized without an enclosing BuyDetBean.
	 */
	public static class ShopWebInfo implements Serializable{
		public String webmallname;

		public String price;

		public String weburl;

		public String id;

		/**
		 * Kept as text rather than a boolean.
		 */
		public String ismin;
	}
	public class RelatedInfo{

		public String id;

		public String name;

		public String sellingpoin;

		public ArrayList<SaverInfo> saveuserlist;

		public String commentnumber;

		public String price;

		public String url;

		public String savenumber;

	}
}
