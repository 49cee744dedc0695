/*
 * Holds process-wide static state that the activities share: the image and video lists from the
 * status-folder scan, the ad counters and flags, the ad mode from the remote configuration, and
 * banner helpers. Scans replace the two file lists, and ListActivity later reads those lists by
 * position. MainActivity sets admanger and Home1Activity reads it. Each banner helper creates a
 * new ad view, adds it to the given container and starts loading it.
 */
package com.ixmeNex.constants;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixmeNex.MyApp;
import com.ixmeNex.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class Constants {

    public static final String WHATSAPP_STATUSES_LOCATION = "/WhatsApp/Media/.Statuses";
    public static boolean fbFlag=true;

    /**
     * Both lists stay null until the first scan, so they must not be read before a scan has run.
     */
    public static ArrayList<File> imgFiles;
    public static ArrayList<File> videoFiles;

    /**
     * Even values mean the next counted tap shows a Google interstitial first; HomeActivity and
     * image taps in ListActivity share it, so taps on one screen shift the parity on the other.
     * fbadCounter plays the same part for video taps in ListActivity.
     */
    public static int adCounter = 0;
    public static int fbadCounter = 0;
    /**
     * 1 selects the two-step ad rotation in Home1Activity and 0 the four-step one; it defaults to
     * 0 until the configuration answer arrives.
     */
    public static int admanger;
    /**
     * True makes ListActivity show and open videoFiles; false means imgFiles.
     */
    public static boolean videoFlag;

    /**
     * Cast once, when the class is first used, so MyApp.mAppContext must already be set by then.
     */
    public static MyApp myApp = (MyApp) MyApp.mAppContext;
    public static boolean isFb = false;

    /**
     * Replaces both lists on every call instead of adding to them. Only names that end exactly in
     * ".jpg" or ".mp4" (case-sensitive) are kept. A missing or unreadable folder makes listFiles
     * return null and leaves both lists empty.
     */
    public static ArrayList<File> getListFiles(File parentDir) {
        ArrayList<File> allFiles = new ArrayList<File>();
        imgFiles = new ArrayList<>();
        videoFiles = new ArrayList<>();
        File[] files = parentDir.listFiles();

        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".jpg") && !imgFiles.contains(file)) {
                    imgFiles.add(file);
                }
                if (file.getName().endsWith(".mp4") && !videoFiles.contains(file)) {
                    videoFiles.add(file);
                }
            }
        }

        return allFiles;
    }

    public static String name;
    public static String updateURL;
    public static String AppURL;
    public static String AppDesc;
    public static String AppName;
    public static String AppIcon;
    public static String DataDisplay;

    public static void showAdaptiveBanner(FrameLayout mFrameLayout, Context context) {

        AdView adView = new AdView(context);
        adView.setAdUnitId(context.getResources().getString(R.string.GOOGLE_BANNER));
        mFrameLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // The size is set before loadAd because AdMob needs a size and an ad unit before a banner
        // can load.
        adView.setAdSize(getAdSize(context));

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * The AdView passed in is not used; a new view is always created. Callers must keep the
     * returned view to destroy it later.
     */
    public static com.facebook.ads.AdView showFacebookBanner(LinearLayout mFrameLayout, com.facebook.ads.AdView FadView, Context context) {
        // Create a 50dp-high Facebook banner view
        FadView = new com.facebook.ads.AdView(context,
                context.getResources().getString(R.string.FACEBOOK_BANNER),
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        mFrameLayout.addView(FadView);
        FadView.loadAd();
        return FadView;
    }

    private static com.google.android.gms.ads.AdSize getAdSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp is pixels divided by density and then truncated, e.g. 1080 px at density
        // 2.75 gives 392.7, so 392.
        int adWidth = (int) (widthPixels / density);
        Log.e("ad", adWidth + " adwith");
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }
}
