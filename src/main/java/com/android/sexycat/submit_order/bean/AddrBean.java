/*
 * Answer whose retdata wraps the list of saved addresses.
 */
package com.android.sexycat.submit_order.bean;

import com.android.sexycat.bean.Bean;

public class AddrBean extends Bean {

	public AddrItemList retdata;

}
