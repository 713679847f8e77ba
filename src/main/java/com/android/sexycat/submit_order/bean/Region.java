/*
 * A plain code and name pair. AddrActivity matches entries by name and finds children by code
 * prefix.
 */
package com.android.sexycat.submit_order.bean;

/**
 * A province, city or district of assets/region.txt. Codes follow the national scheme: a province
 * ends in 0000, a city in 00, and each shares its leading digits with its parent.
 */
public class Region {

	public String code;
	public String name;

}
