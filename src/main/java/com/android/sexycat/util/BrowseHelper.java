/*
 * Keeps topic history as one JSON array under "list" in a private preferences file, and every call
 * reads or rewrites all of it. addRecord puts the newest record at index 0, and loadHistory slices
 * pages of PAGE_SIZE in that order. onDialogResult removes the key. Results go synchronously to
 * host.onCallback.
 */
package com.android.sexycat.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.sexycat.activity.BaseActivity;
import com.android.sexycat.bean.BrowsTopicBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Browse history of topics, newest first, kept on the device. Pages and the clear-all result go
 * back to the host through onCallback with the code the caller passed.
 */
public class BrowseHelper {

	private static final int PAGE_SIZE = 10;

	private BaseActivity host;
	private SharedPreferences prefs;

	public BrowseHelper(BaseActivity host) {
		this.host = host;
		prefs = host.getSharedPreferences("BrowseHistory", Context.MODE_PRIVATE);
	}

	private ArrayList<BrowsTopicBean> readAll() {
		// A missing key reads as an empty array, so a fresh or cleared history gives an empty
		// list.
		return new Gson().fromJson(prefs.getString("list", "[]"),
				new TypeToken<ArrayList<BrowsTopicBean>>() {}.getType());
	}

	/**
	 * A topic browsed again moves to the top instead of being listed twice.
	 */
	public void addRecord(BrowsTopicBean record) {
		ArrayList<BrowsTopicBean> list = readAll();
		// Walks backward so a removal never shifts the indexes still to be checked. Records with a
		// null id never match, so they can repeat.
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i).id != null && list.get(i).id.equals(record.id)) {
				list.remove(i);
			}
		}
		list.add(0, record);
		// commit writes synchronously on the calling thread before returning.
		prefs.edit().putString("list", new Gson().toJson(list)).commit();
	}

	/**
	 * page starts at 1; a page past the end comes back empty.
	 */
	public void loadHistory(int code, int page) {
		ArrayList<BrowsTopicBean> list = readAll();
		// With 25 records, page 2 gives 10 to 20, page 3 gives 20 to 25, and page 4 gives 25 to
		// 25, which is empty. A page of 0 or below makes from negative, and subList throws.
		int from = Math.min((page - 1) * PAGE_SIZE, list.size());
		int to = Math.min(from + PAGE_SIZE, list.size());
		// A copy is passed because subList is only a view backed by list.
		host.onCallback(code, new ArrayList<BrowsTopicBean>(list.subList(from, to)));
	}

	/**
	 * 2 = the user confirmed clearing the whole history.
	 */
	public void onDialogResult(int code) {
		// Any other code does nothing, and no callback is made.
		if (code == 2) {
			prefs.edit().remove("list").commit();
			host.onCallback(code, new ArrayList<BrowsTopicBean>());
		}
	}
}
