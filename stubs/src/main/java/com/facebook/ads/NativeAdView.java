// Stand-in for the Audience Network SDK (an ad service that no registry here serves): the called members only.
// render builds a plain view of the type's height in the attributes' colours: a title, a line of text and a button.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NativeAdView {

    public enum Type {
        HEIGHT_100(100), HEIGHT_300(300);

        private final int height;

        Type(int height) {
            this.height = height;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * Ignores the ad and shows fixed texts, unlike Audience Network, which renders the loaded ad's
     * own title, body and action.
     */
    public static View render(Context context, NativeAd ad, Type type, NativeAdViewAttributes attributes) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setMinimumHeight(Math.round(type.getHeight() * context.getResources().getDisplayMetrics().density));
        view.setBackgroundColor(attributes.backgroundColor);
        view.addView(text(context, "Sponsored", attributes.titleTextColor));
        view.addView(text(context, "Native ad", attributes.descriptionTextColor));
        TextView button = text(context, "Open", attributes.buttonTextColor);
        button.setBackgroundColor(attributes.buttonColor);
        view.addView(button);
        return view;
    }

    private static TextView text(Context context, String word, int color) {
        TextView text = new TextView(context);
        text.setText(word);
        text.setTextColor(color);
        return text;
    }
}
