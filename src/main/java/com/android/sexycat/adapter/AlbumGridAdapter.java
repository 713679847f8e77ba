/*
 * Fills the album grid from a list of photo paths. An optional add button can be placed in front,
 * which shifts every photo one cell to the right.
 */
package com.android.sexycat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.sexycat.R;

import java.util.ArrayList;

/**
 * Album cells (my data, another user's page). With addCell the first cell is the add button and
 * cell n shows photo n - 1.
 */
public class AlbumGridAdapter extends ImageListAdapter<String> {

    private boolean addCell;

    public AlbumGridAdapter(Context context, ArrayList<String> items, boolean addCell) {
        super(context, items);
        this.addCell = addCell;
    }

    @Override
    public int getCount() {
        // With addCell and 3 photos the grid has 4 cells; with an empty list it still shows the
        // add button alone.
        return super.getCount() + (addCell ? 1 : 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_gv_album, null);
        }
        ImageView pic = (ImageView) convertView.findViewById(R.id.adapter_gv_album_iv);
        if (addCell && position == 0) {
            pic.setImageResource(R.drawable.ic_add);
        } else {
            // At position 2, addCell makes this read items.get(1); without addCell it reads
            // items.get(2).
            loadImage(pic, "http://image.photohost.example/thumb/240-240/" + items.get(addCell ? position - 1 : position));
        }
        return convertView;
    }
}
