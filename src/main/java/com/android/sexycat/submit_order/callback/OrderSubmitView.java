/*
 * Callback interface with a single method that takes no arguments and returns nothing.
 */
package com.android.sexycat.submit_order.callback;

public interface OrderSubmitView {

	void updateEditVisibility();

}
