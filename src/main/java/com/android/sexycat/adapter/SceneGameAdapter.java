/*
 * Fills a text grid with the name of each SceneGame entry. The root of the inflated cell layout is
 * itself the SexCatTextView, which is why getView casts convertView directly instead of looking up
 * a child. Names pass through setFullHalfText, so full-width characters show in their ASCII forms.
 */
package com.android.sexycat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.sexycat.R;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.BuyTypeBean;

import java.util.ArrayList;

/**
 * Cells of the 其他分类 text grid in SearchClassificationDialog: the name only.
 */
public class SceneGameAdapter extends ImageListAdapter<BuyTypeBean.SceneGame> {

    public SceneGameAdapter(Context context, ArrayList<BuyTypeBean.SceneGame> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_gv_scenegame, null);
        }
        ((SexCatTextView) convertView).setFullHalfText(items.get(position).name);
        return convertView;
    }
}
