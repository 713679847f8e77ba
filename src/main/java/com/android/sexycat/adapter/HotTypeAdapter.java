/*
 * Binds each hot category to a grid cell that shows its name and a 240 by 240 thumbnail, reusing
 * cells through a holder kept in the view tag.
 */
package com.android.sexycat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.sexycat.R;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.BuyTypeBean;

import java.util.ArrayList;

/**
 * Cells of the 热门分类 grid in SearchClassificationDialog: picture and name.
 */
public class HotTypeAdapter extends ImageListAdapter<BuyTypeBean.HotType> {

    public HotTypeAdapter(Context context, ArrayList<BuyTypeBean.HotType> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotTypeHolder holder;
        // Views are looked up only when a cell is inflated; recycled cells reuse the holder's
        // references.
        if (convertView == null) {
            holder = new HotTypeHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_gv_hottype, null);
            holder.pic = (ImageView) convertView.findViewById(R.id.adapter_gv_hottype_iv);
            holder.name = (SexCatTextView) convertView.findViewById(R.id.adapter_gv_hottype_tv);
            convertView.setTag(holder);
        } else {
            holder = (HotTypeHolder) convertView.getTag();
        }
        holder.name.setFullHalfText(items.get(position).name);
        // img is appended to the thumbnail path. A missing or failed image falls back to the
        // default background from imageOptions.
        loadImage(holder.pic, "http://image.shop.example/thumb/240-240/" + items.get(position).img);
        return convertView;
    }

    class HotTypeHolder {
        ImageView pic;
        SexCatTextView name;
    }
}
