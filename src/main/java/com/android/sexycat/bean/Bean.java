/*
 * Gson fills these fields from each answer; JsonGetTask reads ret to choose between the action id
 * and -1.
 */
package com.android.sexycat.bean;

import java.io.Serializable;

/**
 * Base of all response beans. ret is 1 on success; on failure errorcode says why.
 */
public class Bean implements Serializable {
	public int ret;
	public String msg;
	public int errorcode;

	public Bean() {
	}

	public Bean(int ret, String msg) {
		this.ret = ret;
		this.msg = msg;
	}
}
