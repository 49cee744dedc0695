/*
 * Welcome screen with two buttons. Restore only shows a toast. Agree-and-continue opens
 * VerifyNumberActivity, either directly or, when the shared Constants.adCounter is even, after an
 * interstitial. showGoogleAD shows a blocking progress dialog and loads a fresh interstitial on
 * each call. It navigates when the ad closes or fails to load.
 */
package com.ixmeNex.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixmeNex.R;
import com.ixmeNex.constants.Constants;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class HomeActivity extends AppCompatActivity {

    Button btnRestore, btnAgreeContinue;
    Context context;
    /**
     * Replaced by a new instance on every showGoogleAD call.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        getSupportActionBar().hide();

        context = this;

        btnRestore = findViewById(R.id.btn_home_restore);
        btnAgreeContinue = findViewById(R.id.btn_agree_continue);

        btnAgreeContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The parity picks the path and the counter rises on every tap. E.g. 0 starts an
                // ad load and becomes 1; the next tap opens the screen directly and makes it 2.
                // ListActivity changes the same counter.
                if (Constants.adCounter % 2 == 0) {
                        showGoogleAD();
                        Constants.adCounter++;
                } else {
                    Intent intent = new Intent(HomeActivity.this, VerifyNumberActivity.class);
                    startActivity(intent);
                    Constants.adCounter++;
                }
            }
        });

        btnRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No backup is looked up; the button only shows this message.
                Toast.makeText(getApplicationContext(), "Can't find any backup...!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void showGoogleAD() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Ads...");
        // Not cancelable, so the dialog stays until the load succeeds or fails.
        progressDialog.setCancelable(false);
        progressDialog.show();


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.GOOGLE_INTERSTIAL)); // admob interstial id
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                progressDialog.dismiss();
                // Shown at once on load; navigation waits for onAdClosed.
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load still navigates, so the user moves on without an ad.
                progressDialog.dismiss();
                Intent intent = new Intent(HomeActivity.this, VerifyNumberActivity.class);
                startActivity(intent);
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
                Intent intent = new Intent(HomeActivity.this, VerifyNumberActivity.class);
                startActivity(intent);
            }

            @Override
            public void onAdClicked() {

            }
        });
    }
}
