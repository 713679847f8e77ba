/*
 * One product summary, used as the list element of BuyIndexBean, BuyTypeListBean, HpvProductBean
 * and SaveProductBean.
 */
package com.android.sexycat.bean;

import java.util.ArrayList;

public class ProductInfo {
	public String id;

	public String name;

	public String sellingpoin;

	public ArrayList<SaverInfo> saveuserlist;

	public String commentnumber;

	public String price;

	public String savenumber;

	public String url;
}
