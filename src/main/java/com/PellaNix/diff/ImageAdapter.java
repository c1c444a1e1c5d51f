/*
 * Backs a GridView with an array of bitmaps. getCount and getItem read the array directly. getView
 * sizes each cell from the density and shows the bitmap at that position.
 */
package com.PellaNix.diff;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * The grid's cells: one image per thumbnail, in the order given. A cell is 100x125 dp, worked out
 * from the screen density in dpi that the caller hands in.
 */
public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    private Bitmap[] mThumbIds;
    private int cellWidth;

    public ImageAdapter(Context c, Bitmap[] thumbIds, int downloadedCount, int densityDpi) {
        mContext = c;
        mThumbIds = thumbIds;
        // Converts 100 dp to pixels with integer division, so 240 dpi gives 150 px wide and a cell
        // 150 * 5 / 4 = 187 px tall.
        cellWidth = densityDpi * 100 / 160;
    }

    public int getCount() {
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        return mThumbIds[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already has its size, scale and padding, so only its bitmap is replaced.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new GridView.LayoutParams(cellWidth, cellWidth * 5 / 4));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setPadding(4, 4, 4, 4);
        }
        imageView.setImageBitmap(mThumbIds[position]);
        return imageView;
    }
}
