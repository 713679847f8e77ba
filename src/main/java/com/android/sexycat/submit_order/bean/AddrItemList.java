/*
 * Wrapper for the address list inside an AddrBean's retdata.
 */
package com.android.sexycat.submit_order.bean;

import java.util.ArrayList;

public class AddrItemList {

	public ArrayList<AddrItem> list;

}
