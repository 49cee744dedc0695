/*
 * Robolectric tests of Home1Activity against shared static state in Constants and MyApp. They
 * cover the scan of the WhatsApp Statuses folder into imgFiles and videoFiles, the buttons that
 * open ListActivity or WhatsApp, the ad rotation counter stepped per tap under each admanger mode,
 * and the exit dialog. A shadow reports the Google interstitial as loaded, so its listener can be
 * driven by hand. Each test builds a fresh activity with setup(), which runs it through onCreate
 * to onResume.
 */
package com.ixmeNex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;

import com.ixmeNex.MyApp;
import com.ixmeNex.R;
import com.ixmeNex.constants.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** The home screen: the status scan, its buttons with the ad rotation, and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class Home1ActivityTest {

    /**
     * Relative to Robolectric's external storage root; the scan is expected to read this folder.
     */
    private final File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");

    /**
     * Constants fields are static and outlive a test, so each test starts from the same
     * application, counter 0 and ad mode 1.
     */
    @Before
    public void setUp() {
        Constants.myApp = (MyApp) RuntimeEnvironment.getApplication();
        Constants.myApp.adcounterGlobal = 0;
        Constants.admanger = 1;
    }

    @Test
    public void scanSplitsPicturesFromVideos() throws Exception {
        statuses.mkdirs();
        // d.txt checks that a file that is neither picture nor video is left out of both lists.
        for (String name : new String[]{"a.jpg", "b.jpg", "c.mp4", "d.txt"}) {
            new File(statuses, name).createNewFile();
        }
        Home1Activity activity = Robolectric.buildActivity(Home1Activity.class).setup().get();

        // Setup alone requests both storage permissions, in this order.
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        List<File> images = Constants.imgFiles;
        List<File> videos = Constants.videoFiles;
        assertEquals(2, images.size());
        assertTrue(images.contains(new File(statuses, "a.jpg")) && images.contains(new File(statuses, "b.jpg")));
        assertEquals(Arrays.asList(new File(statuses, "c.mp4")), videos);
        // A second scan of the same folder must leave both lists equal to the first result.
        Constants.getListFiles(statuses);
        assertEquals(images, Constants.imgFiles);
        assertEquals(videos, Constants.videoFiles);
    }

    @Test
    public void missingFolderGivesEmptyListsUntilThePermissionAnswerScansAgain() throws Exception {
        // No Statuses folder exists yet in this test, so the scan during setup finds nothing.
        Home1Activity activity = Robolectric.buildActivity(Home1Activity.class).setup().get();
        assertTrue(Constants.imgFiles.isEmpty());
        assertTrue(Constants.videoFiles.isEmpty());

        statuses.mkdirs();
        new File(statuses, "a.jpg").createNewFile();
        // Answering request code 100 with a grant runs the scan again, now finding the file
        // created after setup.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList(new File(statuses, "a.jpg")), Constants.imgFiles);
    }

    @Test
    public void downloadButtonsOpenTheGrid() {
        Home1Activity activity = Robolectric.buildActivity(Home1Activity.class).setup().get();

        // Each button sets Constants.videoFlag, which selects the list ListActivity shows, before
        // starting it.
        activity.findViewById(R.id.image_downloads).performClick();
        assertEquals(ListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Constants.videoFlag);

        activity.findViewById(R.id.video_downloads).performClick();
        assertEquals(ListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Constants.videoFlag);
    }

    @Test
    public void openWhatsappLaunchesItOnlyWhenInstalled() {
        Home1Activity activity = Robolectric.buildActivity(Home1Activity.class).setup().get();
        View openWhatsapp = activity.findViewById(R.id.openWhatsapp);
        // Cleared so the null check below sees only what the click starts.
        shadowOf(activity).clearNextStartedActivities();

        // No package answers the launcher query for com.whatsapp yet, so the click starts nothing.
        openWhatsapp.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering com.whatsapp.Main with a MAIN/LAUNCHER filter makes the package launchable.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(whatsapp, launcher);
        openWhatsapp.performClick();
        assertEquals(whatsapp, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    /** An interstitial that is loaded and shows at once; its reloads never answer by themselves. */
    @Implements(InterstitialAd.class)
    public static class ShadowLoadedInterstitial {
        @Implementation
        protected boolean isLoaded() {
            return true;
        }

        /**
         * No ad screen appears, so the test fires the listener callbacks itself.
         */
        @Implementation
        protected void show() {
        }

        /**
         * Reloads never call back, leaving onAdFailedToLoad to the test.
         */
        @Implementation
        protected void loadAd(AdRequest request) {
        }
    }

    @Test
    @Config(shadows = ShadowLoadedInterstitial.class, instrumentedPackages = "com.google.android.gms.ads")
    public void closedInterstitialOpensTheGridOnceEvenIfTheReloadFails() {
        // With the ad reported loaded, the tap shows it instead of opening the grid.
        Home1Activity activity = Robolectric.buildActivity(Home1Activity.class).setup().get();
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.image_downloads).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Closing the ad opens the grid; a failed reload afterwards must not open it a second
        // time.
        Constants.myApp.mInterstitialAd.getAdListener().onAdClosed();
        assertEquals(ListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Constants.myApp.mInterstitialAd.getAdListener().onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rotationStepsByAdMode() {
        Home1Activity activity = Robolectric.buildActivity(Home1Activity.class).setup().get();
        View images = activity.findViewById(R.id.image_downloads);

        // Worked trace from counter 0. Mode 1 steps 1, 0, a cycle of two. Mode 0 then steps 1, 2,
        // 3, 0, a cycle of four, with isFb true only on reaching 3. Mode 2 leaves the counter at 0
        // and opens no screen.
        for (int expected : new int[]{1, 0}) {
            images.performClick();
            assertEquals(expected, Constants.myApp.adcounterGlobal);
        }
        Constants.admanger = 0;
        for (int expected : new int[]{1, 2, 3, 0}) {
            images.performClick();
            assertEquals(expected, Constants.myApp.adcounterGlobal);
            assertEquals(expected == 3, Constants.isFb);
        }
        shadowOf(activity).clearNextStartedActivities();
        Constants.admanger = 2;
        images.performClick();
        assertEquals(0, Constants.myApp.adcounterGlobal);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeLeaving() {
        Home1Activity activity = Robolectric.buildActivity(Home1Activity.class).setup().get();

        // No dismisses the dialog and keeps the activity; a second back press builds a new dialog,
        // whose Yes finishes it.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(activity.isFinishing());
    }
}
