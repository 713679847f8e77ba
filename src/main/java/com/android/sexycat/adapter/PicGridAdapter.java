/*
 * Binds each picked local picture path to one grid cell of the comment screen, reusing a cell view
 * when the list hands one back and otherwise inflating the shared picture-cell layout.
 */
package com.android.sexycat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.sexycat.R;
import com.android.sexycat.activity.TopicAndCommentActivity;

import java.util.ArrayList;

/**
 * The pictures picked for a comment (local file paths), one cell each.
 */
public class PicGridAdapter extends ImageListAdapter<String> {

    public PicGridAdapter(TopicAndCommentActivity context, ArrayList<String> paths) {
        super(context, paths);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_gv_picgrid, null);
        }
        loadImage((ImageView) convertView.findViewById(R.id.adapter_gv_picgrid_iv), "file://" + items.get(position));
        return convertView;
    }
}
