/*
 * Tests drive SimpleAdmob's static banner calls under Robolectric and check the AdView they build,
 * show, hide, move and destroy inside a real activity's content view. Since the banner is held in
 * a static field, each test first clears it and installs a fresh activity as
 * UnityPlayer.currentActivity. Calls made off the main thread go through onUnityThread, so any
 * work they post runs before the assertions.
 */
package com.solmevo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleAdmobTest
{
    /**
     * Expected gravity for position 0; position 1 expects the bottom one below.
     */
    static final int TOP_CENTER = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

    ViewGroup content;

    @Before
    public void setUp()
    {
        // Without this reset, a banner left by an earlier test would make initAdmob a no-op here.
        SimpleAdmob.adView = null;
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        content = UnityPlayer.currentActivity.findViewById(android.R.id.content);
    }

    static AdView banner(boolean isTest)
    {
        SimpleAdmob.initAdmob("unit-1", isTest, 0);
        return SimpleAdmob.adView;
    }

    /** Makes the calls on another thread, as Unity does, then runs the tasks that they posted. */
    static void onUnityThread(Runnable calls) throws InterruptedException
    {
        Thread unity = new Thread(calls);
        unity.start();
        unity.join();
        // Joining only ends the caller thread; idling the main looper runs the tasks it posted,
        // which would otherwise still be queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int gravity(AdView adView)
    {
        // Throws ClassCastException if the banner's layout params are not
        // FrameLayout.LayoutParams.
        return ((FrameLayout.LayoutParams) adView.getLayoutParams()).gravity;
    }

    @Test
    public void initAdmobBuildsHiddenPlacedBannerAndLoadsAd()
    {
        AdView adView = banner(true);
        assertEquals("unit-1", adView.getAdUnitId());
        assertSame(AdSize.BANNER, adView.getAdSize());
        assertSame(content, adView.getParent());
        assertEquals(View.GONE, adView.getVisibility());
        assertEquals(TOP_CENTER, gravity(adView));
        assertEquals("[TEST_DEVICE_ID]", adView.loadedRequest.testDevices.toString());
        // Clearing the field lets the next banner(false) build a new banner, because a second
        // initAdmob is expected to change nothing.
        SimpleAdmob.adView = null;
        assertTrue(banner(false).loadedRequest.testDevices.isEmpty());
    }

    @Test
    public void showAndHideAdmob()
    {
        AdView adView = banner(false);
        SimpleAdmob.showAdmob();
        assertEquals(View.VISIBLE, adView.getVisibility());
        SimpleAdmob.hideAdmob();
        assertEquals(View.GONE, adView.getVisibility());
    }

    @Test
    public void setPositionPlacesBannerAndLeavesOtherPositionsUnset()
    {
        AdView adView = banner(false);
        SimpleAdmob.setPosition(1);
        assertEquals(BOTTOM_CENTER, gravity(adView));
        SimpleAdmob.setPosition(0);
        assertEquals(TOP_CENTER, gravity(adView));
        SimpleAdmob.setPosition(2);
        // Any position other than 0 or 1 is expected to leave gravity unset.
        assertEquals(FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY, gravity(adView));
    }

    @Test
    public void destroyAdmobRemovesBannerAndLetsInitAdmobBuildANewOne() throws Exception
    {
        AdView adView = banner(false);
        SimpleAdmob.destroyAdmob();
        assertTrue(adView.destroyed);
        assertNull(adView.getParent());
        assertNull(SimpleAdmob.adView);
        assertSame(content, banner(false).getParent());
        // Posted in this order, destroy and then init must leave the new "unit-2" banner in place
        // once the looper drains.
        onUnityThread(() -> { SimpleAdmob.destroyAdmob(); SimpleAdmob.initAdmob("unit-2", false, 0); });
        assertEquals("unit-2", SimpleAdmob.adView.getAdUnitId());
    }

    @Test
    public void callsDoNothingBeforeInitAdmobAndSecondInitAdmobChangesNothing() throws Exception
    {
        SimpleAdmob.showAdmob();
        SimpleAdmob.hideAdmob();
        SimpleAdmob.setPosition(1);
        SimpleAdmob.destroyAdmob();
        assertNull(SimpleAdmob.adView);
        // A second initAdmob with other arguments must add no second child and keep "unit-1".
        onUnityThread(() -> { SimpleAdmob.initAdmob("unit-1", false, 0); SimpleAdmob.initAdmob("unit-2", true, 1); });
        assertEquals(1, content.getChildCount());
        assertEquals("unit-1", SimpleAdmob.adView.getAdUnitId());
    }
}
