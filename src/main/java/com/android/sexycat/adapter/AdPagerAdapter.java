/*
 * Supplies the shop banner pager with one image page per ad and opens the ad's target when a page
 * is tapped. Each page is a new ImageView that also serves as its own key object, so
 * isViewFromObject is a plain identity test and destroyItem removes that same view. Images load
 * through the shared ImageLoader, with the same default background for loading, empty and failed
 * images, cached in memory and on disk.
 */
package com.android.sexycat.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.sexycat.R;
import com.android.sexycat.activity.GoodDetailsActivity;
import com.android.sexycat.activity.ShopWebActivity;
import com.android.sexycat.bean.BuyDetBean;
import com.android.sexycat.bean.BuyIndexBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Banner pages of the shop tab, one image per ad. A tap on adtype 1 opens the product jumpid, on
 * adtype 2 the web page weburl.
 */
public class AdPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * The list is held by reference and the pager reads its size through getCount, so changing it
     * requires notifyDataSetChanged on this adapter.
     */
    private ArrayList<BuyIndexBean.AdInfo> ads;
    private DisplayImageOptions imageOptions;

    public AdPagerAdapter(Context context, ArrayList<BuyIndexBean.AdInfo> ads) {
        this.context = context;
        this.ads = ads;
        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.all_def_bg)
                .showImageForEmptyUri(R.drawable.all_def_bg)
                .showImageOnFail(R.drawable.all_def_bg)
                .cacheInMemory(true).cacheOnDisc(true).build();
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage("http://image.shop.example/thumb/720-360/" + ads.get(position).imgurl, imageView, imageOptions);
        // Each page gets its own listener bound to the ad at its position.
        imageView.setOnClickListener(new AdClickListener(ads.get(position)));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    class AdClickListener implements View.OnClickListener {
        private BuyIndexBean.AdInfo ad;

        AdClickListener(BuyIndexBean.AdInfo ad) {
            this.ad = ad;
        }

        @Override
        public void onClick(View v) {
            // Only adtype 1 and 2 are handled; any other value makes the tap do nothing.
            if (ad.adtype == 1) {
                Intent intent = new Intent(context, GoodDetailsActivity.class);
                intent.putExtra("productid", ad.jumpid);
                context.startActivity(intent);
            } else if (ad.adtype == 2) {
                // The web screen receives a whole ShopWebInfo, but this new one carries only the
                // weburl.
                BuyDetBean.ShopWebInfo shopWebInfo = new BuyDetBean.ShopWebInfo();
                shopWebInfo.weburl = ad.weburl;
                Intent intent = new Intent(context, ShopWebActivity.class);
                intent.putExtra("ShopWebInfo", shopWebInfo);
                context.startActivity(intent);
            }
        }
    }
}
