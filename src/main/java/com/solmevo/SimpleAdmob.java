/*
 * Shows a single banner ad as an overlay on the Unity activity and lets Unity code create, show,
 * hide, move and destroy it. Each public method hands its work to the UI thread with
 * runOnUiThread, and all of them share the one static adView. initAdmob must run first: until it
 * has run, or after destroyAdmob, the show, hide and move calls do nothing. The banner is loaded
 * hidden and appears only once showAdmob runs.
 */
package com.solmevo;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.player.UnityPlayer;

public class SimpleAdmob 
{
    /**
     * Written and read only inside UI-thread tasks.
     */
    static AdView adView;

    /**
     * Builds, attaches and loads the banner, placed by getLayoutParams(position). When a banner
     * already exists the call does nothing, so a second call keeps the first ad unit and position.
     */
    public static void initAdmob(final String adUnitId, final boolean isTest, final int position)
    {
        final Activity activity = UnityPlayer.currentActivity;
        // When called from a non-UI thread, the tasks are queued in call order, so a showAdmob
        // issued right after initAdmob finds the view already created.
        activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adView != null)
                    {
                        return;
                    }

                    adView = new AdView(activity);
                    // No background shows around the banner.
                    adView.setBackgroundColor(Color.TRANSPARENT);
                    adView.setAdUnitId(adUnitId);
                    adView.setAdSize(AdSize.BANNER);

                    FrameLayout.LayoutParams adParams = getLayoutParams(position);

                    // addContentView layers the banner above the activity's existing content, so
                    // it overlays the game rather than resizing it.
                    activity.addContentView(adView, adParams);

                    final AdRequest.Builder builder = new AdRequest.Builder();

                    // The test-device flag only changes the request. The view and its ad unit are
                    // set up the same way either way.
                    if (isTest)
                    {
                        builder.addTestDevice("TEST_DEVICE_ID");
                    }

                    AdRequest adRequest = builder.build();

                    if (adView.getAdSize() != null || adView.getAdUnitId() != null)
                    {
                        adView.loadAd(adRequest);
                    }

                    // The banner stays hidden until showAdmob is called
                    adView.setVisibility(View.GONE);
                }
            });
    }

    public static void showAdmob()
    {
        Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adView != null) {
                        adView.setVisibility(View.VISIBLE);
                    }
                }
            });
    }

    public static void hideAdmob()
    {
        Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adView != null) {
                        adView.setVisibility(View.GONE);
                    }
                }
            });
    }

    /**
     * The view is destroyed, detached from its parent, then cleared. Clearing the field lets a
     * later initAdmob get past its guard and build a fresh banner.
     */
    public static void destroyAdmob()
    {
        Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adView != null) {
                        adView.destroy();
                        ViewParent parentView = adView.getParent();
                        if (parentView != null && parentView instanceof ViewGroup) {
                            ((ViewGroup) parentView).removeView(adView);
                        }
                        adView = null;
                    }
                }
            });
    }

    /**
     * Only re-lays out an existing banner. The position is not stored, so a call made before
     * initAdmob is lost.
     */
    public static void setPosition(final int position)
    {
        Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adView != null) {
                        FrameLayout.LayoutParams adParams = getLayoutParams(position);
                        adView.setLayoutParams(adParams);
                    }
                }
            });
    }

    /**
     * Both dimensions wrap the banner's content. For example, position 1 gives CENTER|BOTTOM,
     * which centres the banner along the bottom edge. Any value other than 0 or 1 leaves gravity
     * unset.
     */
    static FrameLayout.LayoutParams getLayoutParams(int position)
    {
        FrameLayout.LayoutParams adParams =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                         FrameLayout.LayoutParams.WRAP_CONTENT);

        // 0 = top center, 1 = bottom center
        switch(position)
        {
        case 0:
            adParams.gravity = Gravity.CENTER | Gravity.TOP;
            break;
        case 1:
            adParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
            break;
        }

        return adParams;
    }
}
