/*
 * Avatar and id of one saver listed in ProductInfo. This is a separate type from the SaverInfo
 * nested in BuyDetBean and BuySearchListBean.
 */
package com.android.sexycat.bean;

public class SaverInfo {
	public String avatar;

	public String id;

}
