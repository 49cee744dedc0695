/*
 * Runs the card slider's default view update and then, only on devices below Lollipop, reads the
 * left edge of the card and of the active card. It then places the card in a band by its slider
 * position.
 */
package com.ixmeNex.ui;

import android.os.Build;
import android.view.View;

import com.ramotion.cardslider.CardSliderLayoutManager;
import com.ramotion.cardslider.DefaultViewUpdater;

public class CardsUpdater extends DefaultViewUpdater {

    @Override
    public void updateView(View view, float position) {
        super.updateView(view, position);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CardSliderLayoutManager lm = getLayoutManager();
            final int left = lm.getDecoratedLeft(view);
            final int activeCardLeft = lm.getActiveCardLeft();

            // Bands: below 0.5 (negatives included) is the card behind on the left, 0.5 up to 1 is
            // moving from active to right, exactly 1 is the active card, and above 1 is a right
            // card; e.g. 0.75 falls in the second band.
            if (position < 0 || position < 0.5f) {
                // Behind Left Card

            } else if (position < 1) {
                // Active To Right Card

            } else if (position == 1) {
                // Active Card

            } else {
                // Right Card

            }
        }
    }
}
