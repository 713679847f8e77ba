/*
 * Holds one int field, inprocess, which defaults to 0.
 */
package android.com.hwebview.Bean;

public class ProcessStatusBean {
    public int inprocess;
}
