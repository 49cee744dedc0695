/*
 * Fetches a remote configuration string over HTTP with Volley and passes the raw response, or the
 * error text, to the listener the caller supplies. The constructor starts the request at once, so
 * creating an AdLib is all a caller has to do. The result arrives later through the listener. The
 * request URL carries the given app name and the context's package name as query parameters.
 */
package com.ixmeNex.constants;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class AdLib {

    /**
     * A new queue is created on every getAdConfig call and is not shared with other instances.
     */
    RequestQueue queue;
    MyListener listener;

    public AdLib(Context context, String app_name, MyListener listener) {
        this.listener= listener;
        getAdConfig(context, app_name);

    }

    public void getAdConfig(final Context context, String app_name) {

        // Instantiate the RequestQueue.
        queue = Volley.newRequestQueue(context);
        // app_name is appended as it stands, so a null name is sent as the text "null".
        String url = "http://ad-config.example/App-Data/AdManager/AdManager.php?name="+app_name+"&bundle="+context.getPackageName();

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // With a null listener the response is dropped without notice.
                        if (AdLib.this.listener != null) {
                        AdLib.this.listener.onSuccess(response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (AdLib.this.listener != null) {
                    // Concatenating with "" turns the VolleyError into its toString text, so
                    // onFail never sees a server body.
                    AdLib.this.listener.onFail(error+"");
                }
            }
        });

        // The first attempt times out after 5000 ms; the retry count and backoff multiplier are
        // Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(stringRequest);
    }

    public interface MyListener {
        void onSuccess(String response);
        void onFail(String response);
    }

}
