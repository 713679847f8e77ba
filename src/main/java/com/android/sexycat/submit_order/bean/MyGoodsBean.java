/*
 * Answer for the order list: retdata.list holds one GoodsInfo per order, the same type the detail
 * answer uses.
 */
package com.android.sexycat.submit_order.bean;

import com.android.sexycat.bean.Bean;

import java.util.ArrayList;

public class MyGoodsBean extends Bean {

	public GoodsList retdata;

	public static class GoodsList {

		public ArrayList<GoodsDetailBean.GoodsInfo> list;

	}

}
