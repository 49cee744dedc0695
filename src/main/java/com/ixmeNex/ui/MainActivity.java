/*
 * Splash screen that starts loading the shared Google interstitial right away. After a 2000 ms
 * delay it requests the remote ad configuration and opens Home1Activity without waiting for the
 * answer. When the answer arrives it sets Constants.admanger from the JSON "status" field, or to 0
 * on a network failure. Taps on the home screen before then use the earlier value.
 */
package com.ixmeNex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.ixmeNex.R;
import com.ixmeNex.constants.AdLib;
import com.ixmeNex.constants.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    Context context;

    /**
     * Delay in milliseconds before the configuration request and the switch to the home screen.
     */
    private static int SPLASH_TIME_OUT = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        context = this;

        // Loading early means the interstitial may already be ready when Home1Activity checks
        // isLoaded.
        Constants.myApp.loadGoogleAd();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                // The application context lets the request and its callbacks outlive this
                // activity, which finishes just below.
                new AdLib(getApplicationContext(), Constants.name, new AdLib.MyListener() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("status", response);

                        try {
                            // getString also accepts a numeric field, so {"status":1} and
                            // {"status":"1"} both give 1. A JSON error leaves admanger unchanged.
                            Constants.admanger = Integer.parseInt(new JSONObject(response).getString("status"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(String response) {
                        // A network failure selects the four-step rotation, which shows an ad on
                        // one tap in four.
                        Constants.admanger = 0;
                    }
                });

                Intent intent = new Intent(getApplicationContext(), Home1Activity.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so back on the home screen
                // does not return here.
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
}
