/*
 * Shows a grid of status files from Constants, videos or images as Constants.videoFlag says, with
 * a Facebook banner. A tap stores its position and either shows an interstitial first or opens the
 * viewer at once. Video taps use a Facebook interstitial gated by fbadCounter, and image taps use
 * a Google interstitial gated by adCounter. Each path ends in callnextActivity or
 * callnextActivityfb, which advances its counter and opens the player with the file path or the
 * image viewer with the position.
 */
package com.ixmeNex.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ixmeNex.R;
import com.ixmeNex.adapter.ListAdapter;
import com.ixmeNex.constants.Constants;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class ListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    GridView gridView;
    /**
     * Set on every tap and read later, possibly from an ad callback.
     */
    int clickedPosition;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Kept so it can be destroyed before it is replaced and in onDestroy.
     */
    private InterstitialAd finterstitialAd;
    /**
     * Holds the banner returned by showFacebookBanner so that onDestroy can release it.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        // findViewById's result is typed to LinearLayout here, so banner_container must be a
        // LinearLayout or a ClassCastException is thrown.
        adView = Constants.showFacebookBanner(findViewById(R.id.banner_container), adView, this);


        gridView = findViewById(R.id.gridView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (Constants.videoFlag) {
            getSupportActionBar().setTitle("Video Downloads");

            // The adapter gets the shared list itself, so grid positions match indexes into
            // Constants.videoFiles.
            ListAdapter adapter = new ListAdapter(getApplicationContext(), Constants.videoFiles);
            gridView.setAdapter(adapter);

        } else {
            getSupportActionBar().setTitle("Image Downloads");
            ListAdapter adapter = new ListAdapter(getApplicationContext(), Constants.imgFiles);
            gridView.setAdapter(adapter);
        }

        gridView.setOnItemClickListener(this);

    }

    @Override
    public boolean onSupportNavigateUp() {
        //What to do on back clicked
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Stored before any ad starts because the navigation methods read it after the ad
        // finishes.
        clickedPosition = position;

        if (Constants.videoFlag) {
            // Parity gates the ad, and the counter rises only when navigation happens. E.g. 0
            // shows an ad, and closing it makes the counter 1; the next tap goes straight to the
            // player and makes it 2.
            if (Constants.fbadCounter % 2 == 0) {
                loadandshowfbad();
            } else {
                callnextActivityfb();
            }
        } else {

            // Image taps share adCounter with HomeActivity, so taps there change which image tap
            // gets an ad.
            if (Constants.adCounter % 2 == 0) {
                showGoogleAD();
            } else {
                callnextActivity();
            }

        }
    }

    void loadandshowfbad() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Ads...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The previous interstitial is destroyed before a new one replaces it.
        if (finterstitialAd != null) {
            finterstitialAd.destroy();
        }
        finterstitialAd = new com.facebook.ads.InterstitialAd(this, getApplicationContext().getResources().getString(R.string.FACEBOOK_INTERSTIAL));
        finterstitialAd.loadAd();
        finterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                progressDialog.dismiss();
                // Navigation waits for the shown ad to be dismissed.
                callnextActivityfb();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                progressDialog.dismiss();
                // A load error dismisses the dialog and still navigates, so the tap is never lost.
                callnextActivityfb();
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The dialog is removed before the ad appears over the screen.
                progressDialog.dismiss();
                // Show the ad when it's done loading.
                finterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
        });
    }


    /**
     * Creates, loads and shows a fresh Google interstitial behind a blocking progress dialog; both
     * closing the ad and a failed load lead to callnextActivity.
     */
    public void showGoogleAD() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Ads...");
        progressDialog.setCancelable(false);
        progressDialog.show();


        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.GOOGLE_INTERSTIAL)); // admob interstial id
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                progressDialog.dismiss();
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                progressDialog.dismiss();
                callnextActivity();
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the interstitial ad is closed.
                callnextActivity();
            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the banner and the Facebook interstitial when the screen goes away.
        if (adView != null) {
            adView.destroy();
        }
        if (finterstitialAd != null) {
            finterstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Advances adCounter on navigation, not on the tap. E.g. 2 shows an ad, and closing it makes
     * the counter 3, so the next image tap opens directly. The image viewer gets only the
     * position, not the path.
     */
    private void callnextActivity() {
        Constants.adCounter++;

        if (Constants.videoFlag) {

            Intent intent = new Intent(getApplicationContext(), VideoPlayActivity.class);
            // clickedPosition must be a valid index into videoFiles, the list the grid was built
            // from.
            intent.putExtra("url", Constants.videoFiles.get(clickedPosition).getAbsolutePath());
            startActivity(intent);

        } else {
            Intent intent = new Intent(getApplicationContext(), ImageShowActivity.class);
            intent.putExtra("pos", clickedPosition);
            startActivity(intent);
        }
    }

    /**
     * Like callnextActivity but advances fbadCounter instead; clickedPosition must again be a
     * valid index into the list shown.
     */
    private void callnextActivityfb() {
        Constants.fbadCounter++;

        if (Constants.videoFlag) {

            Intent intent = new Intent(getApplicationContext(), VideoPlayActivity.class);
            intent.putExtra("url", Constants.videoFiles.get(clickedPosition).getAbsolutePath());
            startActivity(intent);

        } else {
            Intent intent = new Intent(getApplicationContext(), ImageShowActivity.class);
            intent.putExtra("pos", clickedPosition);
            startActivity(intent);
        }
    }
}
