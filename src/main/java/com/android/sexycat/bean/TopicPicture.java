/*
 * Picture url with two int size pairs, listwidth/listheight and width/height. The pairs can
 * differ, as in the sample, where the heights are 189 and 157.
 */
package com.android.sexycat.bean;

import java.io.Serializable;

public class TopicPicture implements Serializable {

    /**
     * "listwidth": 362, "listheight": 189, "width":362, "height":157,
     * "url":"http://127.0.0.1/d"
     */

    public int listwidth;

    public int listheight;

    public int width;

    public int height;

    public String url; // http://127.0.0.1/d
}
