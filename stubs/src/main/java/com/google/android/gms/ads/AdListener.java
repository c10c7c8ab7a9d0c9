// Stand-in for the AdMob SDK (an ad service that no registry here serves): the called members only.
package com.google.android.gms.ads;

/**
 * Has no onAdClicked, which the AdMob class offers.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
