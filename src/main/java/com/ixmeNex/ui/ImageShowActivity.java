/*
 * Picture viewer: takes the "pos" extra as an index into the shared Constants.imgFiles list, 0
 * when absent, and shows that file decoded at full size.
 */
package com.ixmeNex.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixmeNex.R;
import com.ixmeNex.constants.Constants;

/**
 * Shows the scanned picture at the "pos" extra.
 */
public class ImageShowActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);

        ImageView imageView = findViewById(R.id.imageView);
        // The index must lie inside imgFiles as it is now; an out-of-range position throws here.
        imageView.setImageBitmap(BitmapFactory.decodeFile(
                Constants.imgFiles.get(getIntent().getIntExtra("pos", 0)).getAbsolutePath()));
    }
}
