/*
 * Pages through picked local pictures at full size. It builds a fresh ImageView for each page in
 * instantiateItem and removes it in destroyItem. The view itself is the page key returned to the
 * pager, which is why isViewFromObject compares by identity.
 */
package com.android.sexycat.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Full-size pages of picked pictures (local file paths).
 */
public class PicturePagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> localPaths;

    public PicturePagerAdapter(Context context, ArrayList<String> localPaths) {
        this.context = context;
        this.localPaths = localPaths;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of failing.
        return localPaths == null ? 0 : localPaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.getInstance().displayImage("file://" + localPaths.get(position), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
