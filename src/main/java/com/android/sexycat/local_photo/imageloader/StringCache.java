/*
 * Static lookup of strings by resource id that falls back to the caller's default when the id has
 * no entry.
 */
package com.android.sexycat.local_photo.imageloader;

import android.annotation.SuppressLint;

import java.util.HashMap;

public class StringCache {
    @SuppressLint("UseSparseArrays")
    private static HashMap<Integer, String> cache = new HashMap<Integer, String>();

    public static String getOrDefault(int resId, String def) {
        // containsKey decides, so an id stored with a null value returns null, not def.
        return cache != null && cache.containsKey(resId) ? cache.get(resId) : def;
    }
}
