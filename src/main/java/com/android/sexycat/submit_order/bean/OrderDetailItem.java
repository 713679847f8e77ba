/*
 * One item of an order: name, option, count, price, image name and express data. getImgUrl joins
 * imgurl onto a fixed thumbnail address.
 */
package com.android.sexycat.submit_order.bean;

import java.io.Serializable;

public class OrderDetailItem implements Serializable {

	public String productname;
	public String option;
	public String itemnum;
	public String price;
	public String imgurl;
	public String expressno;
	public String expressname;
	public String expressurl;

	public String getImgUrl() {
		return "http://image.store.example/thumb/148-110/" + imgurl;
	}

}
