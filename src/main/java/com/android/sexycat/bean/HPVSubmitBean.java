/*
 * Holds the result of a submission: a url and a message.
 */
package com.android.sexycat.bean;

public class HPVSubmitBean extends Bean {
    public ResultInfo retdata;

    public class ResultInfo{
        public String url;
        public String message;
    }
}
