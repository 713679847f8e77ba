/*
 * A single Runnable posted on the view's own Handler drives the scrolling. Each run moves one page
 * and reposts itself after interval, so the chain goes on until its callbacks are removed.
 * startAutoScroll and onAttachedToWindow both remove any pending run before posting, so at most
 * one run is queued. The autoScroll flag is what lets a reattach restart the chain.
 */
package com.android.sexycat.attribute.AutoViewPager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that moves one page every interval once startAutoScroll is called. Direction 1 moves
 * to the next page, 0 to the previous one. With cycle on, it wraps around at either end; with
 * cycle off, it stays on the last page it reached. Scrolling pauses while the view is detached
 * and resumes when it is attached again.
 */
public class AutoScrollViewPager extends ViewPager {
    /**
     * Given in milliseconds, as passed to postDelayed. A change takes effect from the next repost.
     */
    private long interval = 1500;
    /**
     * Any value other than 0 moves forward.
     */
    private int direction = 1;
    private boolean cycle = true;
    /**
     * Set by startAutoScroll and never cleared in this class, so every later attach restarts the
     * scrolling.
     */
    private boolean autoScroll = false;
    /**
     * The Handler is created on the thread that constructs the view, so scrollTask runs on that
     * thread too.
     */
    private final Handler handler = new Handler();
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void startAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With no adapter, or only one page, nothing moves, but run still reposts the task.
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + (direction == 0 ? -1 : 1);
        // For example, with 5 pages on page 4 going forward, next is 5, which becomes 0 with cycle
        // on and stays 4 with cycle off. Going back from page 0 gives -1, which becomes 4 or stays
        // 0.
        if (next < 0) {
            next = cycle ? count - 1 : 0;
        } else if (next >= count) {
            next = cycle ? 0 : count - 1;
        }
        setCurrentItem(next, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The task is removed before the superclass detach, so the handler never calls into a
        // detached pager.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
