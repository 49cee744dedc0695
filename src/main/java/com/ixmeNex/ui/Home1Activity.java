/*
 * Home screen with three entries: open WhatsApp, the video list and the image list. On creation it
 * asks for storage permission and scans the status folder into the shared lists in Constants. A
 * tap records where to go in download and Constants.videoFlag, then runs one of two ad rotations,
 * chosen by Constants.admanger and stepped by the app-wide adcounterGlobal. Each step either tries
 * a Google interstitial first or navigates at once. All navigation goes through callnextActivity,
 * either right away or after the ad closes.
 */
package com.ixmeNex.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmeNex.CustomDialogClass;
import com.ixmeNex.ItemClickSupport;
import com.ixmeNex.R;
import com.ixmeNex.constants.Constants;
import com.ixmeNex.model.MoreApps;
import com.google.android.gms.ads.AdListener;

import java.io.File;
import java.util.ArrayList;

public class Home1Activity extends AppCompatActivity implements ItemClickSupport.OnItemClickListener, View.OnClickListener {

    private final String TAG = Home1Activity.class.getSimpleName();
    public static boolean videoFlag;
    Context context;
    private LinearLayout adView, nativeAdContainer;
    LinearLayout mainLayout;
    int appListSize = 0;
    /**
     * App entries that onItemClicked opens by position; the list starts empty in onCreate.
     */
    ArrayList<MoreApps> rlist;
    /**
     * A path relative to the external storage root, the same one Constants defines.
     */
    private static final String WHATSAPP_STATUSES_LOCATION = "/WhatsApp/Media/.Statuses";

    LinearLayout openWhatsapp, video_downloads, image_downloads;

    /**
     * False means launch WhatsApp and true means open ListActivity. callnextActivity may read it
     * later from an ad callback, so each tap sets it before any ad starts.
     */
    boolean download;

    /**
     * Both permission requests use this code, and onRequestPermissionsResult does not check it.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home1);

        rlist = new ArrayList<>();

        // Only WRITE is checked, but READ and WRITE are requested together. The request does not
        // block, so the scan below runs before the user answers; the answer scans again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //requesting permission.
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

            // A second request, for READ alone, follows only when the system says a rationale
            // should be shown for READ.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {

                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            }
        }

        mainLayout = findViewById(R.id.mainLayout);

        context = this;

        // Fills Constants.imgFiles and Constants.videoFiles on each onCreate and permission answer.
        // These are the lists ListActivity shows.
        getListFiles(new File(Environment.getExternalStorageDirectory().toString() + WHATSAPP_STATUSES_LOCATION));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        openWhatsapp = findViewById(R.id.openWhatsapp);
        video_downloads = findViewById(R.id.video_downloads);
        image_downloads = findViewById(R.id.image_downloads);

        openWhatsapp.setOnClickListener(this);
        video_downloads.setOnClickListener(this);
        image_downloads.setOnClickListener(this);
    }

    /**
     * Same rules as Constants.getListFiles. A rescan replaces both lists, so the scan after the
     * permission answer drops the earlier result. Only ".jpg" and ".mp4" names, lowercase, count.
     * A folder that is missing or unreadable gives empty lists.
     */
    private ArrayList<File> getListFiles(File parentDir) {
        ArrayList<File> allFiles = new ArrayList<File>();
        Constants.imgFiles = new ArrayList<>();
        Constants.videoFiles = new ArrayList<>();
        File[] files = parentDir.listFiles();

        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".jpg") && !Constants.imgFiles.contains(file)) {
                    Constants.imgFiles.add(file);
                }
                if (file.getName().endsWith(".mp4") && !Constants.videoFiles.contains(file)) {
                    Constants.videoFiles.add(file);
                }
            }
        }

        return allFiles;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Rescans whatever the answer was; if access is still denied, listFiles gives null and
        // both lists end up empty.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getListFiles(new File(Environment.getExternalStorageDirectory().toString() + WHATSAPP_STATUSES_LOCATION));
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // position must be inside rlist; the stored link is opened with ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rlist.get(position).app_url)));
    }

    @Override
    public void onClick(View v) {
        // Three separate checks; a view matches at most one of them.
        if (v == openWhatsapp) {
            download = false;
            if (Constants.admanger == 1) {
                adShow();
            } else if (Constants.admanger == 0) {
                adShow_skip();
            }
        }

        if (v == video_downloads) {
            download = true;
            // Stored in Constants because ListActivity reads it there to choose its list.
            Constants.videoFlag = true;
            if (Constants.admanger == 1) {
                adShow();
            } else if (Constants.admanger == 0) {
                adShow_skip();
            }
        }

        if (v == image_downloads) {
            download = true;
            Constants.videoFlag = false;
            if (Constants.admanger == 1) {
                adShow();
            } else if (Constants.admanger == 0) {
                adShow_skip();
            }
        }
    }

    /**
     * Two-step rotation on the shared counter: 0 tries an interstitial and moves to 1; 1 navigates
     * at once with isFb true and moves back to 0. Taps therefore alternate between an ad attempt
     * and direct navigation.
     */
    private void adShow() {
        switch (Constants.myApp.adcounterGlobal) {
            case 0:
                Constants.isFb = false;
                googleInterstialShow();
                Constants.myApp.adcounterGlobal = 1;
                break;
            case 1:
                Constants.isFb = true;
                callnextActivity();
                Constants.myApp.adcounterGlobal = 0;
                break;
        }
    }

    /**
     * Four-step rotation: only step 0 tries an interstitial, and steps 1 to 3 navigate at once,
     * with isFb true on step 2 only. E.g. counter 2 sets isFb true, navigates and moves to 3, so
     * one ad attempt comes in every four taps.
     */
    private void adShow_skip() {
        switch (Constants.myApp.adcounterGlobal) {
            case 0:
                Constants.isFb = false;
                googleInterstialShow();
                Constants.myApp.adcounterGlobal = 1;
                break;
            case 1:
                Constants.isFb = false;
                callnextActivity();
                Constants.myApp.adcounterGlobal = 2;
                break;
            case 2:
                Constants.isFb = true;
                callnextActivity();
                Constants.myApp.adcounterGlobal = 3;
                break;
            case 3:
                Constants.isFb = false;
                callnextActivity();
                Constants.myApp.adcounterGlobal = 0;
                break;
        }
    }


    /**
     * With an interstitial loaded, it is shown and navigation waits for it to close. Otherwise
     * navigation happens at once. After each shown ad a new one is loaded, with the listener
     * dropped first, so that a failed reload does not navigate again.
     */
    public void googleInterstialShow() {

        // The app-wide interstitial is loaded elsewhere through loadGoogleAd; MainActivity starts
        // the first load.
        if (Constants.myApp.mInterstitialAd.isLoaded()) {
            Constants.myApp.showGoogleAd();
            Constants.myApp.mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Constants.myApp.mInterstitialAd.setAdListener(new AdListener());
                    Constants.myApp.loadGoogleAd();
                    callnextActivity();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // Reached when a load fails while this listener is attached; it starts another
                    // load and still navigates.
                    Constants.myApp.loadGoogleAd();
                    callnextActivity();
                }
            });

        } else {
            callnextActivity();
        }

    }


    private void callnextActivity() {
        // Both branches open ListActivity, which reads Constants.videoFlag itself to choose
        // between videos and images.
        if (download) {
            if (Constants.videoFlag) {
                Intent intent = new Intent(getApplicationContext(), ListActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getApplicationContext(), ListActivity.class);
                startActivity(intent);
            }


        } else {

            // Returns null when WhatsApp is not installed or has no launch activity.
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
            if (launchIntent != null) {
                startActivity(launchIntent);//null pointer check in case package name was not found
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed() {
        // super is not called, so the back press shows the dialog and the default finish does not
        // run.
        new CustomDialogClass(this).show();
    }
}
