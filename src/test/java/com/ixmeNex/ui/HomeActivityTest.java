/*
 * Robolectric tests of the intro screen. The Agree button reads and steps the static
 * Constants.adCounter: on an odd value it opens VerifyNumberActivity at once, and on an even one
 * only after the interstitial answers. Restore shows a toast.
 */
package com.ixmeNex.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixmeNex.R;
import com.ixmeNex.Wait;
import com.ixmeNex.constants.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The intro: Agree alternates an interstitial with opening VerifyNumberActivity; Restore finds nothing. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void agreeOnOddCounterOpensVerifyNumber() {
        Constants.adCounter = 1;
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.btn_agree_continue).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerifyNumberActivity.class.getName(), next.getComponent().getClassName());
        // The counter steps by one per tap, here from 1 to 2.
        assertEquals(2, Constants.adCounter);
        // The new screen's title comes from its manifest label, the verify_number string.
        assertEquals(activity.getString(R.string.verify_number),
                Robolectric.buildActivity(VerifyNumberActivity.class, next).setup().get().getTitle());
    }

    @Test
    public void agreeOnEvenCounterTriesTheAdThenOpensVerifyNumber() throws Exception {
        Constants.adCounter = 0;
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.btn_agree_continue).performClick();
        assertEquals(1, Constants.adCounter);

        Intent[] next = {null};
        // The ad load answers from another thread, so the main looper is pumped until the next
        // screen starts, for at most two minutes; the array lets the lambda hand the intent out.
        Wait.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 120000);
        assertEquals(VerifyNumberActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void restoreFindsNoBackup() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.btn_home_restore).performClick();
        assertEquals("Can't find any backup...!", ShadowToast.getTextOfLatestToast());
    }
}
