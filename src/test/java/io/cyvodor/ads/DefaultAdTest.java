/*
 * Tests the SDK's house ad, which the server's ad path builds from its data file for a tracking
 * id. The tests check that the ad's view lands in the container with the title, description,
 * colour and margins given in the style map, and that its image is loaded from the server. They
 * also check that show, click, impression and failure reach the listener and the server's track
 * path under the label default.
 */
package io.cyvodor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.cyvodor.R;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Test;

public class DefaultAdTest extends HostAppTest {

    @Test
    public void houseAdIsShownAndOpensItsPageOnClick() throws Exception {
        HashMap<String, String> style = new HashMap<String, String>();
        style.put("ad_title_color", "#FF0000");
        // Style values are strings. Margins are plain numbers, expected back as the same pixel
        // values, 7 and 3.
        style.put("ad_margin_top", "7");
        style.put("ad_margin_left", "3");
        Default ad = new Default(activity, "", "house1", style, container);
        ad.setListener(listener);
        ad.showAd();
        awaitTold("show");

        View layout = container.getChildAt(0);
        TextView title = (TextView) layout.findViewById(R.id.adTitle);
        assertEquals("Star Puzzle", title.getText().toString());
        assertEquals(Color.RED, title.getCurrentTextColor());
        assertEquals("Match the stars, clear the board.", ((TextView) layout.findViewById(R.id.adDesc)).getText().toString());
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        assertEquals(7, margins.topMargin);
        assertEquals(3, margins.leftMargin);
        ImageView image = (ImageView) layout.findViewById(R.id.adBigImage);
        // The image comes over HTTP on another thread. Each round idles the main looper for 200 ms
        // and sleeps 10 ms, giving up after 500 rounds, until the drawable is a bitmap 120 pixels
        // wide, the width the served image is expected to have.
        for (int i = 0; i < 500 && !(image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 120); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
        // Expects the served image to be this opaque colour at pixel (5, 5), so changing the image
        // file breaks this check.
        assertEquals(0xFF1565C0, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(5, 5));
        awaitTracked("impression", "house1", "default");

        // A click on adContainer must start an ACTION_VIEW intent for the ad's url with
        // FLAG_ACTIVITY_NEW_TASK and tell the listener.
        layout.findViewById(R.id.adContainer).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/star-puzzle", opened.getDataString());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Checked at once, without idling, so the click must reach the listener synchronously.
        assertTrue(told.contains("click"));
        awaitTracked("click", "house1", "default");
    }

    @Test
    public void noAdForTheTrackingIdIsFalse() throws Exception {
        // A null style is accepted. For an unknown tracking id the server answers {"error":1},
        // which must add no view and tell the listener false.
        Default ad = new Default(activity, "", "unknown", null, container);
        ad.setListener(listener);
        ad.showAd();
        awaitTold("false");
        assertEquals(0, container.getChildCount());
        awaitTracked("failed", "unknown", "default");
    }

    @Test
    public void smallHouseAdIsShown() throws Exception {
        Default ad = new Default(activity, "", "house1", null, container);
        ad.setListener(listener);
        assertEquals("small", BaseAd.AD_SMALL);
        // The small size is expected to still add exactly one view to the container.
        ad.setAdSize(BaseAd.AD_SMALL);
        ad.showAd();
        awaitTold("show");
        assertEquals(1, container.getChildCount());
    }
}
