package com.android.sexycat.bean;

/**
 * Holder with no base class; every field, id included, is a string.
 */
public class DraftBean {

    /**
     * controlId : a1100909092000
     * id : 2764
     * content : 1111
     * className : Draft
     */
    public String controlId;
    public String id; // 2764
    public String content;
    public String className;
}
