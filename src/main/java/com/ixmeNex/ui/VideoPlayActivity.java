/*
 * Video player: hands the path from the "url" extra to a VideoView and starts playback at once in
 * onCreate, with no media controller attached.
 */
package com.ixmeNex.ui;

import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixmeNex.R;

/**
 * Plays the video file at the "url" extra.
 */
public class VideoPlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        VideoView videoView = findViewById(R.id.videoView);
        videoView.setVideoPath(getIntent().getStringExtra("url"));
        videoView.start();
    }
}
