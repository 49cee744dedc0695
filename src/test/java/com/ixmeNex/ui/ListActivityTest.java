/*
 * Robolectric tests of ListActivity, which uses videoFlag to pick Constants.imgFiles or videoFiles
 * for its GridView and adds a banner. Image taps are gated by the static adCounter. Video taps are
 * gated by fbadCounter through the stub Facebook interstitial, whose load always ends in onError
 * on the main looper. The intents captured from the grid then open the two viewers.
 */
package com.ixmeNex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.ixmeNex.R;
import com.ixmeNex.constants.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** The grid over the scanned files, its taps through the ad alternation, and the two viewers. */
@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    private File dir;

    /**
     * Every test starts at adCounter 1 and fbadCounter 0, since both are static.
     */
    @Before
    public void setUp() {
        dir = RuntimeEnvironment.getApplication().getCacheDir();
        Constants.adCounter = 1;
        Constants.fbadCounter = 0;
    }

    /**
     * Writes a blank JPEG of the given pixel size into the cache directory, so the viewer's
     * decoded size shows which file it opened.
     */
    private File picture(String name, int width, int height) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void imageTapsAlternateAdAndViewer() throws Exception {
        Constants.videoFlag = false;
        Constants.imgFiles = new ArrayList<>(Arrays.asList(picture("a.jpg", 4, 2), picture("b.jpg", 3, 5)));
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Image Downloads", activity.getSupportActionBar().getTitle());
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.banner_container)).getChildCount());

        // Tapping position 1 at adCounter 1 opens the viewer directly with pos 1 and steps the
        // counter to 2.
        grid.performItemClick(null, 1, 1);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("pos", -1));
        assertEquals(2, Constants.adCounter);
        ImageShowActivity show = Robolectric.buildActivity(ImageShowActivity.class, viewer).setup().get();
        Drawable shown = ((ImageView) show.findViewById(R.id.imageView)).getDrawable();
        // 3 by 5 pixels can only be b.jpg, the second file, so pos picked the right entry.
        assertEquals(3, shown.getIntrinsicWidth());
        assertEquals(5, shown.getIntrinsicHeight());

        // At adCounter 2 the same kind of tap starts nothing and the counter stays at 2.
        grid.performItemClick(null, 0, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, Constants.adCounter);

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoTapsAlternateFacebookAdAndPlayer() {
        Constants.videoFlag = true;
        // The file is never written; the player is only checked for the path it was given.
        File video = new File(dir, "c.mp4");
        Constants.videoFiles = new ArrayList<>(Arrays.asList(video));
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridView);
        assertEquals("Video Downloads", activity.getSupportActionBar().getTitle());

        // The stub interstitial posts its onError to the main looper, so idling runs that answer
        // before the player intent is read; fbadCounter goes from 0 to 1.
        grid.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), player.getStringExtra("url"));
        assertEquals(1, Constants.fbadCounter);
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, player).setup().get();
        assertEquals(video.getAbsolutePath(), shadowOf((VideoView) play.findViewById(R.id.videoView)).getVideoPath());

        // The second tap starts the player without idling and moves fbadCounter to 2.
        grid.performItemClick(null, 0, 0);
        assertEquals(VideoPlayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, Constants.fbadCounter);
    }
}
