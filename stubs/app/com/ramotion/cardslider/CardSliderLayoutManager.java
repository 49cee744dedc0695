/*
 * Stand-in for the card slider library (com.ramotion.cardslider), which no registry serves here.
 */
package com.ramotion.cardslider;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike the library's slider, which scrolls its cards, this stub overrides no scrolling and
 * places every item once in a row from the left padding.
 */
public class CardSliderLayoutManager extends RecyclerView.LayoutManager {

    private final DefaultViewUpdater viewUpdater;

    public CardSliderLayoutManager(DefaultViewUpdater viewUpdater) {
        this.viewUpdater = viewUpdater;
        viewUpdater.layoutManager = this;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The first card is the active one; the others follow it in a row. */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getActiveCardLeft();
        for (int i = 0; i < state.getItemCount(); i++) {
            View card = recycler.getViewForPosition(i);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            int width = getDecoratedMeasuredWidth(card);
            layoutDecorated(card, left, getPaddingTop(), left + width,
                    getPaddingTop() + getDecoratedMeasuredHeight(card));
            viewUpdater.updateView(card, 1 + (left - getActiveCardLeft()) / (float) Math.max(width, 1));
            left += width;
        }
    }

    public int getActiveCardLeft() {
        return getPaddingLeft();
    }
}
