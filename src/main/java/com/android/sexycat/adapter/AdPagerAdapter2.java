/*
 * Shows the product screen's top images as pager pages, one new centre-cropped ImageView per path.
 * The ImageView is both the page and its key, so isViewFromObject compares identity and
 * destroyItem removes it. Pages have no click handling.
 */
package com.android.sexycat.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.sexycat.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The product screen's top images, one page each.
 */
public class AdPagerAdapter2 extends PagerAdapter {

    private Context context;
    /**
     * Image paths, each appended to the thumbnail base URL. The list is not copied, so a caller
     * that changes it must call notifyDataSetChanged.
     */
    private ArrayList<String> images;
    private DisplayImageOptions imageOptions;

    public AdPagerAdapter2(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
        // The loading stub, the empty-path image and the failed-load image are all the same
        // default background.
        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.all_def_bg)
                .showImageForEmptyUri(R.drawable.all_def_bg)
                .showImageOnFail(R.drawable.all_def_bg)
                .cacheInMemory(true).cacheOnDisc(true).build();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage("http://image.store.example/thumb/720-360/" + images.get(position), imageView, imageOptions);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
