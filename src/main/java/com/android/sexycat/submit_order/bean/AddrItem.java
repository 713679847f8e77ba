/*
 * One shipping address. It is serializable so it can travel as the "addr" intent extra and request
 * parameter; AddrActivity fills it from its form.
 */
package com.android.sexycat.submit_order.bean;

import java.io.Serializable;

public class AddrItem implements Serializable {

	public String id;
	public String consignee;
	public String province;
	public String city;
	public String area;
	public String address;
	public String mobilephone;
	public String email;
	/** only on screen: the address chosen for the order */
	public boolean isChecked;

}
