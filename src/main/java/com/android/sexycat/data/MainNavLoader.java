/*
 * load opens the asset on each call and parses it with Gson into a MainNavBean. Nothing is cached,
 * so every call reads the file again.
 */
package com.android.sexycat.data;

import android.content.Context;

import com.android.sexycat.bean.MainNavBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads the bundled tab bar (assets/nav.json), used until request 86 answers with the server's.
 */
public class MainNavLoader {

    private Context context;

    public MainNavLoader(Context context) {
        this.context = context;
    }

    /**
     * The asset is part of the app, so a failure to read it is an error, not an empty nav.
     */
    public MainNavBean load() {
        try {
            InputStream inputStream = context.getAssets().open("nav.json");
            try {
                // Gson's parse errors are unchecked and pass through uncaught; only IO failures
                // are wrapped. The stream is closed either way.
                return new Gson().fromJson(new InputStreamReader(inputStream, "UTF-8"), MainNavBean.class);
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("assets/nav.json", e);
        }
    }
}
