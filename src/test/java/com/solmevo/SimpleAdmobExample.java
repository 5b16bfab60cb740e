package com.solmevo;

import static com.solmevo.SimpleAdmobTest.*;

import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Plays Unity's part: sets the running activity, then makes a game's five calls. */
@RunWith(RobolectricTestRunner.class)
public class SimpleAdmobExample
{
    SimpleAdmobTest host = new SimpleAdmobTest();
    AdView banner;

    @Test
    public void run()
    {
        host.setUp();
        banner = banner(true);
        print("initAdmob(\"unit-1\", true, 0)");
        SimpleAdmob.showAdmob();
        print("showAdmob");
        SimpleAdmob.setPosition(1);
        print("setPosition(1)");
        SimpleAdmob.hideAdmob();
        print("hideAdmob");
        SimpleAdmob.destroyAdmob();
        print("destroyAdmob");
    }

    void print(String call)
    {
        int gravity = gravity(banner);
        System.out.println(call + ": unit " + banner.getAdUnitId() + (SimpleAdmob.adView == null ? ", gone" : "")
            + ", destroyed " + banner.destroyed + ", shown " + (banner.getVisibility() == View.VISIBLE)
            + ", placed " + (gravity == TOP_CENTER ? "top centre" : gravity == BOTTOM_CENTER ? "bottom centre" : gravity)
            + ", in content " + (banner.getParent() == host.content)
            + ", ad loaded with test devices " + banner.loadedRequest.testDevices);
    }
}
