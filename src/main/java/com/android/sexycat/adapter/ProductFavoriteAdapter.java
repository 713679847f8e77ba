/*
 * Binds product rows showing a thumbnail, name, selling point, price, comment count, a save-count
 * line and the avatars of up to five savers. getView inflates a row once and caches its child
 * views in a ProductHolder stored as the view's tag. Recycled rows therefore skip the findViewById
 * lookups and only rebind data. Pictures go through the inherited loadImage, and the avatars also
 * pass avatarOptions.
 */
package com.android.sexycat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.sexycat.R;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.attribute.shapeimageview.RoundedImageView;
import com.android.sexycat.bean.ProductInfo;
import com.android.sexycat.common.SexCatApplication;

import java.util.ArrayList;

/**
 * Product rows of the shop tab, the category lists and the saved products: thumbnail, name,
 * selling point, price, comment count, save count and up to five saver avatars.
 */
public class ProductFavoriteAdapter extends ImageListAdapter<ProductInfo> {

    public ProductFavoriteAdapter(Context context, ArrayList<ProductInfo> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductHolder holder;
        if (convertView == null) {
            holder = new ProductHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_lv_productfavorite, null);
            holder.name = (SexCatTextView) convertView
                    .findViewById(R.id.adapter_lv_productfavorite_name_tv);
            holder.description = (SexCatTextView) convertView
                    .findViewById(R.id.adapter_lv_productfavorite_description_tv);
            holder.price = (SexCatTextView) convertView
                    .findViewById(R.id.adapter_lv_productfavorite_price_tv);
            holder.pic = (RoundedImageView) convertView
                    .findViewById(R.id.adapter_lv_productfavorite_bitmap_iv);
            // The thumbnail is sized only at inflation, because a recycled row keeps the size
            // already set on it.
            SexCatApplication.setViewSize(holder.pic, 180, 180);
            holder.comment = (SexCatTextView) convertView
                    .findViewById(R.id.adapter_lv_productfavorite_comment_tv);
            holder.share = (SexCatTextView) convertView
                    .findViewById(R.id.adapter_lv_productfavorite_share_tv);
            holder.shareIcons = new ImageView[] {
                    (ImageView) convertView.findViewById(R.id.adapter_lv_productfavorite_share_icon1),
                    (ImageView) convertView.findViewById(R.id.adapter_lv_productfavorite_share_icon2),
                    (ImageView) convertView.findViewById(R.id.adapter_lv_productfavorite_share_icon3),
                    (ImageView) convertView.findViewById(R.id.adapter_lv_productfavorite_share_icon4),
                    (ImageView) convertView.findViewById(R.id.adapter_lv_productfavorite_share_icon5) };
            // The else branch finds the holder again through this tag, and every view this adapter
            // creates carries one.
            convertView.setTag(holder);
        } else {
            holder = (ProductHolder) convertView.getTag();
        }

        ProductInfo product = items.get(position);
        holder.name.setFullHalfText(product.name);
        holder.description.setFullHalfText(product.sellingpoin);
        holder.price.setFullHalfText(product.price);
        holder.comment.setFullHalfText(product.commentnumber);
        // For example, a savenumber of 12 shows 收藏12次.
        holder.share.setFullHalfText("收藏" + product.savenumber + "次");

        // 设置收藏人头像: the first five savers; the other icons are hidden, as a recycled row
        // may have shown more.
        for (int i = 0; i < holder.shareIcons.length; i++) {
            // With saveuserlist null or shorter than five, the loop shows icons 0 to size-1 and
            // hides the rest. For example, three savers show the first three icons and hide the
            // last two. A longer list is cut at five because the loop runs over the icon array,
            // not the list.
            if (product.saveuserlist != null && i < product.saveuserlist.size()) {
                // The avatar value is appended to the image host as it is, and it is loaded with
                // avatarOptions, unlike the thumbnail below.
                loadImage(holder.shareIcons[i], "http://image.shop.example"
                        + product.saveuserlist.get(i).avatar, avatarOptions);
                holder.shareIcons[i].setVisibility(View.VISIBLE);
            } else {
                holder.shareIcons[i].setVisibility(View.GONE);
            }
        }

        // The product picture is requested from the 336-336 thumb path with product.url appended,
        // using the loader's default options.
        loadImage(holder.pic, "http://image.shop.example/thumb/336-336/" + product.url);
        return convertView;
    }

    /**
     * Caches the row's child views so lookups happen only on inflation.
     */
    class ProductHolder {
        SexCatTextView name;
        SexCatTextView description;
        SexCatTextView price;
        RoundedImageView pic;
        SexCatTextView comment;
        SexCatTextView share;
        /**
         * Holds one entry per avatar slot in on-screen order, and its length of five caps how many
         * savers can show.
         */
        ImageView[] shareIcons;
    }
}
