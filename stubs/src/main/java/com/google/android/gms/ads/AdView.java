// Stand-in for the AdMob SDK (an ad service that no registry here serves): the called members only.
// loadAd answers on the main thread: loaded for a non-empty ad unit id, failed (no fill) for an empty one.
// A destroyed AdView tells its listener nothing more.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * The request is ignored, and onAdOpened, onAdLeftApplication and onAdClosed are never called
     * here, unlike AdMob, which calls them when the user interacts with the ad.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                if (adUnitId == null || adUnitId.isEmpty()) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                } else {
                    float density = getResources().getDisplayMetrics().density;
                    setMinimumWidth(Math.round(adSize.getWidth() * density));
                    setMinimumHeight(Math.round(adSize.getHeight() * density));
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void destroy() {
        adListener = null;
    }
}
