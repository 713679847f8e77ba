/*
 * Feeds the new-topic picture strip. Positions below the path count show the picked files, and one
 * extra trailing position shows an add icon until ten paths are held. getCount, getItem and
 * getView all split at items.size(), so the add cell has no item.
 */
package com.android.sexycat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.sexycat.R;
import com.android.sexycat.activity.SendTopicActivity;

import java.util.ArrayList;

/**
 * The picture strip of a new topic: one cell per picked picture (local file paths), then an "add" cell while fewer
 * than ten are picked.
 */
public class PicGridAdapter2 extends ImageListAdapter<String> {

    public PicGridAdapter2(SendTopicActivity context, ArrayList<String> paths) {
        super(context, paths);
    }

    @Override
    public int getCount() {
        // For example, 3 paths give 4 cells, the last being the add cell, while 10 paths give 10
        // cells and no add cell.
        return items.size() < 10 ? items.size() + 1 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell's position returns null, so callers can tell it apart from a picked
        // picture.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_gv_picgrid, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.adapter_gv_picgrid_iv);
        if (position < items.size()) {
            loadImage(imageView, "file://" + items.get(position));
        } else {
            // A recycled cell that showed a picture is reset here to the add icon.
            imageView.setImageResource(R.drawable.ic_add);
        }
        return convertView;
    }
}
