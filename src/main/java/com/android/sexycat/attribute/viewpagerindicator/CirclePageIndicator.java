/*
 * setViewPager registers this view as the pager's page listener; onPageSelected then records the
 * page and redraws. Size and drawing both come from the adapter's count, the radius, the stroke
 * width and the distance, so the setters that change these request a new layout as well as a
 * redraw. Without a pager or adapter the count is 0 and nothing is drawn.
 */
package com.android.sexycat.attribute.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of circles, one per page of a ViewPager, with the current page's circle filled. The circles
 * are 3 dp in radius, white, and the gap between them is the distance in dp.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private float distance;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        distance = 5 * density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(density);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

    /**
     * Takes pixels, unlike setDistance, which takes dp.
     */
    public void setStrokeWidth(float strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
        requestLayout();
        invalidate();
    }

    public void setDistance(int distance) {
        this.distance = distance * getResources().getDisplayMetrics().density;
        requestLayout();
        invalidate();
    }

    /** Follows the pager's page changes from now on. Call again after giving the pager a new adapter. */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // setOnPageChangeListener holds a single listener, so this replaces whatever the pager had
        // before; viewPager must not be null.
        viewPager.setOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        float stroke = strokePaint.getStrokeWidth();
        // Each circle's box is its diameter plus the stroke, with distance between boxes. At
        // density 2 with three pages: radius 6, stroke 2, distance 10, so 3 * 14 + 2 * 10 = 62 px
        // plus padding.
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + count * (2 * radius + stroke)
                + Math.max(0, count - 1) * distance);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius + stroke);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float step = 2 * radius + strokePaint.getStrokeWidth() + distance;
        float rowWidth = count * step - distance;
        // The row is centred in the content area; rowWidth drops the gap after the last circle, 3
        // * 24 - 10 = 62 for the same numbers.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // Each centre sits half a circle box into its step: left + 7, left + 31, left + 55 in
            // that example.
            float cx = left + i * step + (step - distance) / 2;
            if (i == currentPage) {
                canvas.drawCircle(cx, cy, radius, fillPaint);
            }
            // The outline is drawn after the fill, so it stays on top for the current page.
            canvas.drawCircle(cx, cy, radius, strokePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
