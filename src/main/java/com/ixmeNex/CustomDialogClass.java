/*
 * Exit confirmation dialog over R.layout.dialog_exit. It listens to both of its own buttons, and
 * each click dismisses it; it then finishes the activity passed to the constructor only when the
 * yes button was tapped.
 */
package com.ixmeNex;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

/**
 * Exit dialog. Yes finishes the activity that opened it, No only closes the dialog.
 */
public class CustomDialogClass extends Dialog implements View.OnClickListener {

    private final Activity activity;

    public CustomDialogClass(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Runs for either button, so No needs no branch of its own.
        dismiss();
        if (v.getId() == R.id.btn_yes) {
            activity.finish();
        }
    }
}
