/*
 * Accumulates list items page by page and tracks the next page number.
 */
package com.android.sexycat.util;

import java.util.ArrayList;

public class PagedList<T> {
	/**
	 * This starts at 1 and goes up by one on every appendItems call, even when the appended list
	 * is empty.
	 */
	public int page = 1;

	private int pageSize = 1; // Default pagesize

	public ArrayList<T> items = new ArrayList<T>();

	public int getPageSize() {
		return pageSize;
	}

	/**
	 * Items are copied in order onto the end of items, and that same list is returned. The page
	 * size is neither read nor enforced here.
	 */
	public <E> ArrayList appendItems(ArrayList<T> list) {
		this.page++;
		for (int i = 0; i < list.size(); i++) {
			items.add(list.get(i));
		}
		return items;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
