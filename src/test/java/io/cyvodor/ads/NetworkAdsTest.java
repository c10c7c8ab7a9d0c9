/*
 * Tests the AdMob banner and the Facebook native ad against the ad SDK classes used here. These
 * load for a non-empty id and fail with no fill for an empty one. The tests check the view placed
 * in the container, its size or style, and that loaded, click, closed and failed events reach the
 * listener and the server's track path under the labels admob and facebook.
 */
package io.cyvodor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

import org.junit.Test;

public class NetworkAdsTest extends HostAppTest {

    @Test
    public void admobBannerIsShownInItsSizeAndClicked() throws Exception {
        // A null style is accepted, and no size has been set, so the default size is expected to
        // be medium.
        AdMob ad = new AdMob(activity, "ca-app-pub-unit", "banner1", null, container);
        ad.setListener(listener);
        ad.showAd();
        awaitTold("show");
        AdView adView = (AdView) container.getChildAt(0);
        assertEquals("medium", BaseAd.AD_MEDIUM);
        // Medium must map to AdSize.MEDIUM_RECTANGLE, 300 by 250.
        assertEquals(AdSize.MEDIUM_RECTANGLE, adView.getAdSize());
        awaitTracked("loaded", "banner1", "admob");

        // The click must reach the listener synchronously, since told is checked without idling.
        adView.performClick();
        assertTrue(told.contains("click"));
        awaitTracked("click", "banner1", "admob");
        // The test fires onAdClosed itself through the listener that AdMob registered on the view,
        // expecting a closed track event.
        adView.getAdListener().onAdClosed();
        awaitTracked("closed", "banner1", "admob");

        // Showing again after setting the small size must leave a BANNER-sized AdView, 320 by 50,
        // at index 0.
        ad.setAdSize(BaseAd.AD_SMALL);
        ad.showAd();
        assertEquals(AdSize.BANNER, ((AdView) container.getChildAt(0)).getAdSize());
    }

    @Test
    public void admobWithoutAdUnitIsFalse() throws Exception {
        // With an empty ad unit the SDK reports no fill, which must become false and a failed
        // track event.
        AdMob ad = new AdMob(activity, "", "banner1", null, container);
        ad.setListener(listener);
        ad.showAd();
        awaitTold("false");
        awaitTracked("failed", "banner1", "admob");
    }

    @Test
    public void facebookNativeAdIsShownInItsStyleAndClicked() throws Exception {
        HashMap<String, String> style = new HashMap<String, String>();
        style.put("ad_background_color", "#00FF00");
        style.put("ad_margin_bottom", "5");
        Facebook ad = new Facebook(activity, "placement1", "native1", style, container);
        ad.setListener(listener);
        ad.showAd();
        awaitTold("show");
        View adView = container.getChildAt(0);
        // The minimum height must be 300 dp in pixels, for example 450 at density 1.5, which is
        // what the HEIGHT_300 view type gives.
        assertEquals(Math.round(300 * activity.getResources().getDisplayMetrics().density), adView.getMinimumHeight());
        // ad_background_color must reach the rendered view as its background colour.
        assertEquals(Color.GREEN, ((ColorDrawable) adView.getBackground()).getColor());
        assertEquals(5, ((ViewGroup.MarginLayoutParams) adView.getLayoutParams()).bottomMargin);
        awaitTracked("loaded", "native1", "facebook");

        adView.performClick();
        assertTrue(told.contains("click"));
        awaitTracked("click", "native1", "facebook");
    }

    @Test
    public void facebookWithoutPlacementIsFalse() throws Exception {
        // An empty placement gives a no-fill error, which must leave the container empty.
        Facebook ad = new Facebook(activity, "", "native1", null, container);
        ad.setListener(listener);
        ad.showAd();
        awaitTold("false");
        assertEquals(0, container.getChildCount());
        awaitTracked("failed", "native1", "facebook");
    }
}
