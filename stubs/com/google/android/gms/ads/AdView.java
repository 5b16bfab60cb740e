// Stand-in for the Google Mobile Ads SDK's banner view, which is not rebuilt: a plain FrameLayout that
// reaches no ad server and keeps what it is handed.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout
{
    public String adUnitId;
    public AdSize adSize;
    public AdRequest loadedRequest;
    public boolean destroyed;

    public AdView(Context context)
    {
        super(context);
    }

    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId()
    {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize)
    {
        this.adSize = adSize;
    }

    public AdSize getAdSize()
    {
        return adSize;
    }

    /**
     * Only stores the request, unlike the SDK, which fetches an ad.
     */
    public void loadAd(AdRequest request)
    {
        loadedRequest = request;
    }

    public void destroy()
    {
        destroyed = true;
    }
}
