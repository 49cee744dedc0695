/*
 * Holds only a callback contract for a tapped RecyclerView item, reporting the list, the position
 * and the item's view.
 */
package com.ixmeNex;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item clicks on a RecyclerView.
 */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
