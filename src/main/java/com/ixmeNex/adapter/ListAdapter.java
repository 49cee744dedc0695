/*
 * Backs a grid with a list of files held by reference, one ImageView per file, inflated from
 * R.layout.list_item or reused from convertView. A name ending in .mp4 gets a MINI_KIND video
 * thumbnail; any other file is decoded whole, on the thread that asks for the view.
 */
package com.ixmeNex.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixmeNex.R;

import java.io.File;
import java.util.ArrayList;

/**
 * One grid cell per file: the picture itself, or a video's thumbnail.
 */
public class ListAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<File> files;

    public ListAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Assumes list_item's root view is an ImageView; the cast fails otherwise.
        ImageView imageView = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_item, parent, false));
        File file = files.get(position);
        // Case-sensitive: "clip.MP4" takes the picture branch, where decodeFile gives null for a
        // file it cannot decode and the cell shows no image.
        if (file.getName().endsWith(".mp4")) {
            imageView.setImageBitmap(ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(),
                    MediaStore.Images.Thumbnails.MINI_KIND));
        } else {
            imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        }
        return imageView;
    }
}
