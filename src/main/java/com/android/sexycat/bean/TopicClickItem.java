/*
 * Pairs a topic id with an int num.
 */
package com.android.sexycat.bean;

import java.io.Serializable;

public class TopicClickItem implements Serializable {
    public String id;

    /**
     * "num": "1", "id": "127"
     */
    public int num;
}
