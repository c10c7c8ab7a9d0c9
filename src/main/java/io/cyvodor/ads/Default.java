package io.cyvodor.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cyvodor.R;
import io.cyvodor.utils.LogUtils;
import io.cyvodor.utils.TrackingUtils;

import java.util.HashMap;

public class Default extends BaseAd {

    private static final String[] strings3;

    private HashMap<String, String> styleParams;
    private String adType = strings3[2];
    protected TextView titleText, descText, installButton, downloadText, adBlade;
    protected ImageView iconImage, bigImage;
    private FrameLayout headLayout;
    protected FrameLayout adContainer2;

    public Default(Context context, String adUnit, String trackingId, HashMap<String, String> params,
                   LinearLayout adContainer) {
        super(context, adUnit, trackingId, params, adContainer);
        styleParams = params;
    }

    // Accessors used by the loader and click handler classes.
    static FrameLayout getHeadLayout(Default ad) {
        return ad.headLayout;
    }

    static FrameLayout setHeadLayout(Default ad, FrameLayout headLayout) {
        ad.headLayout = headLayout;
        return headLayout;
    }

    private void bindViews(View layout) {
        bigImage = (ImageView) layout.findViewById(R.id.adBigImage);
        iconImage = (ImageView) layout.findViewById(R.id.adIcon);
        titleText = (TextView) layout.findViewById(R.id.adTitle);
        descText = (TextView) layout.findViewById(R.id.adDesc);
        installButton = (TextView) layout.findViewById(R.id.btnInstall);
        downloadText = (TextView) layout.findViewById(R.id.txtDown);
        adBlade = (TextView) layout.findViewById(R.id.adBlade);
        adContainer2 = (FrameLayout) layout.findViewById(R.id.adContainer);
    }

    static void bindViewsOf(Default ad, View layout) {
        ad.bindViews(layout);
    }

    static HashMap getStyleParams(Default ad) {
        return ad.styleParams;
    }

    static String getAdType(Default ad) {
        return ad.adType;
    }

    public void getBanner() {
        LogUtils.log(strings3[1]);
        if (!flagSet && adContainer == null) {
            return;
        }
        adContainer.removeAllViews();
        new Thread(new Default$1(this)).start();
    }

    public void setAdContainer(LinearLayout adContainer) {
        this.adContainer = adContainer;
    }

    public void setAdSize(String adSize) {
        this.adSize = adSize;
    }

    public void setListener(AdListener adListener) {
        listener = adListener;
    }

    @Override
    public void showAd() {
        getBanner();
        TrackingUtils.getInstance(context).logAd(strings3[0],
                trackingId, adType, null);
    }

    static {
        // Decodes the string table: each chunk is XOR-ed with a rolling 7-value key and
        // the character after a chunk gives the length of the next one.
        final String encoded = "^\015\177kvZm^\017a\023e\005~lvZj^\016h9{FkD\005/xw\007S\005ixfEj";
        final String[] decoded = new String[3];
        final int length = encoded.length();
        int separator = -1;
        int count = '\n';
        int index = 0;
        while (true) {
            final int start = separator + 1;
            final char[] chars = encoded.substring(start, start + count).toCharArray();
            int position = 0;
            do {
                int key;
                switch (position % 7) {
                    case 0:
                        key = 55;
                        break;
                    case 1:
                        key = 96;
                        break;
                    case 2:
                        key = 15;
                        break;
                    case 3:
                        key = 25;
                        break;
                    case 4:
                        key = 19;
                        break;
                    case 5:
                        key = 41;
                        break;
                    default:
                        key = 30;
                        break;
                }
                chars[position] = (char) (key ^ chars[position]);
            } while (++position < chars.length);
            decoded[index++] = new String(chars).intern();
            separator = start + count;
            if (separator >= length) {
                break;
            }
            count = encoded.charAt(separator);
        }
        strings3 = decoded;
    }
}
