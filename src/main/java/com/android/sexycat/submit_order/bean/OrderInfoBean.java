/*
 * Answer whose retdata is an OrderInfo.
 */
package com.android.sexycat.submit_order.bean;

import com.android.sexycat.bean.Bean;

public class OrderInfoBean extends Bean {

	public OrderInfo retdata;

}
