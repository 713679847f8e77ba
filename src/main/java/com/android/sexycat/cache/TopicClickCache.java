/*
 * Rows are only appended or deleted, never updated: the same mid inserted twice yields two rows,
 * and query returns them in insertion order. num is kept as text and turned back into an int when
 * read.
 */
package com.android.sexycat.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.sexycat.bean.TopicClickItem;

import java.util.ArrayList;

/**
 * The comment count of each opened topic (mid) of a group (gid) as it was when opened. A where is
 * "column=value" (gid or mid); the value goes to SQLite as a parameter.
 */
public class TopicClickCache extends SQLiteOpenHelper {

    public TopicClickCache(Context context) {
        super(context, "topic_click.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE topicclick (_id INTEGER PRIMARY KEY AUTOINCREMENT, gid TEXT, mid TEXT, num TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * where must contain '='. It is split at the first one only, so "gid=a=b" asks for gid equal
     * to "a=b". Returns an empty list, not null, when nothing matches; each item's id is the row's
     * mid.
     */
    public ArrayList<TopicClickItem> query(String where) {
        String[] w = where.split("=", 2);
        Cursor cursor = getReadableDatabase().query("topicclick", new String[]{"mid", "num"}, w[0] + "=?",
                new String[]{w[1]}, null, null, "_id");
        ArrayList<TopicClickItem> list = new ArrayList<TopicClickItem>();
        while (cursor.moveToNext()) {
            TopicClickItem item = new TopicClickItem();
            item.id = cursor.getString(0);
            // A num that is not a decimal integer throws NumberFormatException here.
            item.num = Integer.valueOf(cursor.getString(1));
            list.add(item);
        }
        cursor.close();
        return list;
    }

    public void insert(String gid, String mid, String num) {
        ContentValues values = new ContentValues();
        values.put("gid", gid);
        values.put("mid", mid);
        values.put("num", num);
        getWritableDatabase().insert("topicclick", null, values);
    }

    public void delete(String where) {
        String[] w = where.split("=", 2);
        getWritableDatabase().delete("topicclick", w[0] + "=?", new String[]{w[1]});
    }
}
