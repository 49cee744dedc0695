/*
 * Stand-in for the Facebook Audience Network SDK, which cannot run here: no ad ever fills.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setMinimumHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
    }

    /** No fill: the banner stays empty. */
    public void loadAd() {
    }

    public void destroy() {
    }
}
