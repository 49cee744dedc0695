/*
 * Stand-in for the Facebook Audience Network SDK, which cannot run here: no ad ever fills.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Answers no fill with onError on the main looper, as the SDK answers a load. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(InterstitialAd.this, new AdError());
                }
            }
        });
    }

    public boolean show() {
        return false;
    }

    /** A destroyed ad answers nothing more. */
    public void destroy() {
        listener = null;
    }
}
