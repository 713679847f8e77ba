/*
 * Process-wide static settings and caches shared by the application and its screens.
 */
package com.android.sexycat.common;

import android.os.Environment;

import com.android.sexycat.bean.MainNavBean;

import java.util.ArrayList;

public class AppConfig {
    /**
     * Base folder for the ad image and the image loader's disc cache; it ends in a slash so file
     * names can be appended directly.
     */
    public static String sdCardRoot = Environment.getExternalStorageDirectory() + "/sexCat/";
    public static String imagePath;
    public static String filePath;
    public static String cachePath;
    public static ArrayList<String> topicPicPaths = new ArrayList<String>();
    public static ArrayList<String> commentPicPaths = new ArrayList<String>();
    public static String htmlHead = "<head> <meta charset=\"utf-8\"> <style>*{line-height:1.5em; font-family: yl;} @font-face {font-family:yl;src:url(file:///android_asset/fonts/yl.otf ); } </style> </head>";
    /**
     * Written by SexCatApplication at startup and for action 86; DealFragment reads its title text
     * from here.
     */
    public static MainNavBean mainNavCache;


}
