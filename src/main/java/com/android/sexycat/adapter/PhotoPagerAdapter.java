/*
 * Builds one inflated photo page per path for a ViewPager. It remembers which page the pager marks
 * as primary, so callers can reach the photo on screen through getCurrentView. Pages are their own
 * key objects and are removed from the container when the pager destroys them.
 */
package com.android.sexycat.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.sexycat.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Full-size pages of a photo list (photo viewer, own album, another user's album). Each page holds
 * the ImageView dialog_photo_iv showing urlPrefix + path.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> urls;
    private String urlPrefix;
    private View currentView;

    public PhotoPagerAdapter(Context context, ArrayList<String> urls, String urlPrefix) {
        this.context = context;
        this.urls = urls;
        this.urlPrefix = urlPrefix;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of an exception.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false so the container's layout params apply, then added
        // explicitly, as instantiateItem requires.
        View page = LayoutInflater.from(context).inflate(R.layout.adapter_vp_photo, container, false);
        ImageLoader.getInstance().displayImage(urlPrefix + urls.get(position),
                (ImageView) page.findViewById(R.id.dialog_photo_iv));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager calls this when the current page changes, so currentView follows swipes.
        currentView = (View) object;
    }

    /**
     * The page on screen, or null before the pager has shown one.
     */
    public View getCurrentView() {
        return currentView;
    }
}
