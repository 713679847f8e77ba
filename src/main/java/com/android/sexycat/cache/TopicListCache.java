/*
 * Pages for a gid are appended by insert and come back from query in that order. insert never
 * overwrites, so replacing a group's pages needs a delete with that gid first.
 */
package com.android.sexycat.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Raw topic-list pages per group, one row per page in the order they were loaded. A where is
 * "column=value" (gid); the value goes to SQLite as a parameter.
 */
public class TopicListCache extends SQLiteOpenHelper {

    public TopicListCache(Context context) {
        super(context, "topic_list.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE topiclist (_id INTEGER PRIMARY KEY AUTOINCREMENT, gid TEXT, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The group's pages, or null when there are none.
     */
    public ArrayList<String> query(String where) {
        // The where is split at the first '=' only: "gid=7" gives column gid and value "7"; a
        // where without '=' throws ArrayIndexOutOfBoundsException.
        String[] w = where.split("=", 2);
        Cursor cursor = getReadableDatabase().query("topiclist", new String[]{"json"}, w[0] + "=?",
                new String[]{w[1]}, null, null, "_id");
        ArrayList<String> list = new ArrayList<String>();
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        // Callers must check for null: an unknown group yields null, not an empty list, unlike
        // TopicClickCache.query.
        return list.size() == 0 ? null : list;
    }

    public void insert(String gid, String json) {
        ContentValues values = new ContentValues();
        values.put("gid", gid);
        values.put("json", json);
        getWritableDatabase().insert("topiclist", null, values);
    }

    public void delete(String where) {
        String[] w = where.split("=", 2);
        // Removes every page of the matching group; a group with no rows just deletes nothing.
        getWritableDatabase().delete("topiclist", w[0] + "=?", new String[]{w[1]});
    }
}
