/*
 * Stand-in for the card slider library (com.ramotion.cardslider), which no registry serves here.
 */
package com.ramotion.cardslider;

import android.view.View;

public class DefaultViewUpdater {

    CardSliderLayoutManager layoutManager;

    /**
     * The default card transform. position 1 is the active card, at full size; a card before or
     * after it is scaled down and faded by its distance from it.
     */
    public void updateView(View view, float position) {
        float distance = Math.min(Math.abs(position - 1), 2);
        float scale = 1 - 0.2f * distance;
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(1 - 0.3f * distance);
    }

    protected CardSliderLayoutManager getLayoutManager() {
        return layoutManager;
    }
}
