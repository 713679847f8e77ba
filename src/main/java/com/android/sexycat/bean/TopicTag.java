/*
 * One tag with its group id. isSelect defaults to false until it is set.
 */
package com.android.sexycat.bean;

import java.io.Serializable;

public class TopicTag implements Serializable {
    public String id;
    public String gid;
    public String name;
    public boolean isSelect;
}
