/*
 * One product line of an order: product id, option and count.
 */
package com.android.sexycat.submit_order.bean;

import java.io.Serializable;

public class OrderItem implements Serializable {

	public String productId;
	public String option;
	public int num;

}
