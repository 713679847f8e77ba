/*
 * Answer for one order, with a GoodsInfo in retdata. GoodsInfo is also the element type of the
 * order list, so both screens read the same fields, including the numeric status that picks the
 * detail buttons.
 */
package com.android.sexycat.submit_order.bean;

import com.android.sexycat.bean.Bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsDetailBean extends Bean {

	public GoodsInfo retdata;

	/**
	 * One order: its number, state, total, address and items.
	 */
	public static class GoodsInfo implements Serializable {

		public String ordernum;
		public int status;
		public String statustext;
		public String countprice;
		public String consignee;
		public String mobilephone;
		public String address;
		public ArrayList<OrderDetailItem> list;

	}

}
