/*
 * One information category with a name, an id and an int save value.
 */
package com.android.sexycat.bean;

import java.io.Serializable;

public class InfoTypeInfo implements Serializable {

	public String name;

	public String id;

	public int save;

}
