package com.ixmeNex;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixmeNex.constants.Constants;

/**
 * The application. It holds the app-wide Google interstitial and the ad rotation counter that the
 * home screen steps.
 */
public class MyApp extends Application {

    public static Context mAppContext;
    public InterstitialAd mInterstitialAd;
    public int adcounterGlobal = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before Constants is first used: Constants reads it when it loads.
        mAppContext = this;
        Constants.name = getString(R.string.app_name);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.GOOGLE_INTERSTIAL));
    }

    public void loadGoogleAd() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showGoogleAd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
