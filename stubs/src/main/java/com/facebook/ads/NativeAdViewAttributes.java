// Stand-in for the Audience Network SDK (an ad service that no registry here serves): the called members only.
package com.facebook.ads;

import android.graphics.Color;

public class NativeAdViewAttributes {

    boolean autoplay;
    int titleTextColor = Color.BLACK;
    int descriptionTextColor = Color.DKGRAY;
    int buttonColor = Color.BLUE;
    int buttonTextColor = Color.WHITE;
    int backgroundColor = Color.WHITE;

    /**
     * Stored only and never read by render here, while Audience Network uses it for video
     * autoplay.
     */
    public NativeAdViewAttributes setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
        return this;
    }

    public NativeAdViewAttributes setTitleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setDescriptionTextColor(int color) {
        descriptionTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        buttonColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int color) {
        buttonTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }
}
