/*
 * Robolectric checks on a fixed screen. One test checks that Constants.showAdaptiveBanner puts one
 * AdView into the given container, sized as the anchored adaptive banner for the full width. The
 * other checks that CardsUpdater, driven by the card slider layout manager, keeps the first card
 * at full size and shrinks later ones more.
 */
package com.ixmeNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ixmeNex.constants.Constants;
import com.ixmeNex.ui.CardsUpdater;
import com.ramotion.cardslider.CardSliderLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The qualifiers give a 360dp-wide screen at xxhdpi, so the full-width banner is expected at
 * 360dp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BannersAndCardsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void adaptiveBannerFitsTheScreenWidth() {
        FrameLayout frame = new FrameLayout(context);
        Constants.showAdaptiveBanner(frame, context);

        assertEquals(1, frame.getChildCount());
        AdSize size = ((AdView) frame.getChildAt(0)).getAdSize();
        assertEquals(360, size.getWidth());
        assertEquals(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, 360), size);
    }

    @Test
    public void cardsUpdaterScalesAllButTheActiveCard() {
        RecyclerView slider = new RecyclerView(context);
        slider.setLayoutManager(new CardSliderLayoutManager(new CardsUpdater()));
        slider.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View card = new View(context);
                // Fixed 300px widths make the stub layout manager place the three cards at 0, 300
                // and 600.
                card.setLayoutParams(new RecyclerView.LayoutParams(300, 400));
                return new RecyclerView.ViewHolder(card) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // The slider is never attached to a window, so measure and layout are run by hand; layout
        // is what calls onLayoutChildren.
        slider.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 1080, 400);

        assertEquals(3, slider.getChildCount());
        // From those offsets the stub passes positions 1, 2 and 3 to updateView; only position 1,
        // the active card, keeps scale 1.
        assertEquals(1f, slider.getChildAt(0).getScaleX(), 0f);
        assertTrue(slider.getChildAt(1).getScaleX() < 1f);
        assertTrue(slider.getChildAt(2).getScaleX() < slider.getChildAt(1).getScaleX());
    }
}
