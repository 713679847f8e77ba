/*
 * Describes one option with a label, two int icon ids for its two states, and a selected flag.
 */
package com.android.sexycat.bean;

public class FuctionOption {
    public String text;
    public int onclickIcon;
    public int norIcon;
    /** 是否点亮 */
    public boolean isSelector;
}
