/*
 * An order ready to pay, passed to OrderPayActivity as the serializable "info" extra.
 */
package com.android.sexycat.submit_order.bean;

import java.io.Serializable;

public class OrderInfo implements Serializable {

	public String ordernum;
	public String paysubject;
	public String desc;
	public String countprice;
	public String tn;

}
