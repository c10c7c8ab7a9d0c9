package io.cyvodor.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.cyvodor.R;
import io.cyvodor.fads.BaseFullscreenAd;
import io.cyvodor.utils.DeviceInfoUtils;
import io.cyvodor.utils.LogUtils;
import io.cyvodor.utils.NetworkUtils;
import io.cyvodor.utils.TrackingUtils;
import io.cyvodor.utils.UtilsX;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Default extends BaseAd {

    private static final String[] strings;

    private HashMap<String, String> styleParams;
    private String adType = strings[2];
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
        bigImage = layout.findViewById(R.id.adBigImage);
        iconImage = layout.findViewById(R.id.adIcon);
        titleText = layout.findViewById(R.id.adTitle);
        descText = layout.findViewById(R.id.adDesc);
        installButton = layout.findViewById(R.id.btnInstall);
        downloadText = layout.findViewById(R.id.txtDown);
        adBlade = layout.findViewById(R.id.adBlade);
        adContainer2 = layout.findViewById(R.id.adContainer);
    }

    static void bindViewsOf(Default ad, View layout) {
        ad.bindViews(layout);
    }

    static HashMap<String, String> getStyleParams(Default ad) {
        return ad.styleParams;
    }

    static String getAdType(Default ad) {
        return ad.adType;
    }

    public void getBanner() {
        LogUtils.log(strings[1]);
        if (!flagSet && adContainer == null) {
            return;
        }
        adContainer.removeAllViews();
        new Thread(new AdLoader(this)).start();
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
        TrackingUtils.getInstance(context).logAd(strings[0],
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
        strings = decoded;
    }

    static class AdLoader implements Runnable {
        private static final String[] strings;
        final Default owner;

        AdLoader(final Default owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            final boolean flagSet = BaseAd.flagSet;
            try {
                final Map params = new DeviceInfoUtils(this.owner.context).creatDeviceInfoParams();
                params.put(strings[2], this.owner.trackingId);
                ((Activity)this.owner.context).runOnUiThread(new AdRenderer(this, new JSONObject(NetworkUtils.postEncryptedContent(UtilsX.API_URL + strings[1], params))));
            }
            catch (Exception ex) {
                if (!flagSet && this.owner.listener != null) {
                    this.owner.listener.onFalse();
                }
                TrackingUtils.getInstance(this.owner.context).logAd(strings[0], this.owner.trackingId, Default.getAdType(this.owner), null);
                LogUtils.log(ex);
            }
        }

        static {
            // Decodes the string table: each chunk is XOR-ed with a rolling 7-value key and
            // the character after a chunk gives the length of the next one.
            final String encoded = "b:\005:^\013Yh,\002f&\013s0\007<E\026^`\035\017;";
            final String[] decoded = new String[3];
            final int length = encoded.length();
            int separator = -1;
            int count = '\t';
            int index = 0;
            while (true) {
                final int start = separator + 1;
                final char[] chars = encoded.substring(start, start + count).toCharArray();
                int position = 0;
                do {
                    int key;
                    switch (position % 7) {
                        case 0:
                            key = 7;
                            break;
                        case 1:
                            key = 66;
                            break;
                        case 2:
                            key = 102;
                            break;
                        case 3:
                            key = 95;
                            break;
                        case 4:
                            key = 46;
                            break;
                        case 5:
                            key = 127;
                            break;
                        default:
                            key = 48;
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
            strings = decoded;
        }
    }

    static class AdRenderer implements Runnable {
        private static final String[] strings;
        final JSONObject adJson;
        final AdLoader owner;

        AdRenderer(final AdLoader owner, final JSONObject adJson) {
            this.owner = owner;
            this.adJson = adJson;
        }

        @Override
        public void run() {
            final boolean flagSet = BaseAd.flagSet;
            try {
                final LayoutInflater inflater = LayoutInflater.from(this.owner.owner.context);
                if (!flagSet) {
                    Default.setHeadLayout(this.owner.owner, (FrameLayout)inflater.inflate(R.layout.ad_style_big_head, this.owner.owner.adContainer, false));
                }
                Default.bindViewsOf(this.owner.owner, Default.getHeadLayout(this.owner.owner));
                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                if (!flagSet) {
                    if (Default.getStyleParams(this.owner.owner) != null) {
                        if (Default.getStyleParams(this.owner.owner).get(strings[17]) != null) {
                            this.owner.owner.titleText.setTextColor(Color.parseColor(Default.getStyleParams(this.owner.owner).get(strings[17])));
                        }
                        if (Default.getStyleParams(this.owner.owner).get(strings[12]) != null) {
                            this.owner.owner.descText.setTextColor(Color.parseColor(Default.getStyleParams(this.owner.owner).get(strings[12])));
                        }
                        if (Default.getStyleParams(this.owner.owner).get(strings[4]) != null) {
                            this.owner.owner.installButton.setBackgroundColor(Color.parseColor(Default.getStyleParams(this.owner.owner).get(strings[4])));
                        }
                        if (Default.getStyleParams(this.owner.owner).get(strings[11]) != null) {
                            final GradientDrawable background = new GradientDrawable();
                            background.setCornerRadius(2.0f);
                            background.setStroke(1, Color.parseColor(Default.getStyleParams(this.owner.owner).get(strings[11])));
                            if (Default.getStyleParams(this.owner.owner).get(strings[4]) != null) {
                                background.setColor(Color.parseColor(Default.getStyleParams(this.owner.owner).get(strings[4])));
                            }
                            this.owner.owner.installButton.setBackgroundDrawable(background);
                        }
                        if (Default.getStyleParams(this.owner.owner).get(strings[13]) != null) {
                            this.owner.owner.installButton.setTextColor(Color.parseColor(Default.getStyleParams(this.owner.owner).get(strings[13])));
                        }
                        if (Default.getStyleParams(this.owner.owner).get(strings[16]) != null) {
                            this.owner.owner.adContainer2.setBackgroundColor(Color.parseColor(Default.getStyleParams(this.owner.owner).get(strings[16])));
                        }
                        if (Default.getStyleParams(this.owner.owner).get(strings[10]) != null) {
                            final GradientDrawable background = new GradientDrawable();
                            background.setCornerRadius(2.0f);
                            background.setStroke(1, Color.parseColor(Default.getStyleParams(this.owner.owner).get(strings[10])));
                            if (Default.getStyleParams(this.owner.owner).get(strings[16]) != null) {
                                background.setColor(Color.parseColor(Default.getStyleParams(this.owner.owner).get(strings[16])));
                            }
                            this.owner.owner.adContainer2.setBackgroundDrawable(background);
                        }
                        int left = 0;
                        int right = 0;
                        int bottom = 0;
                        int top = 0;
                        if (Default.getStyleParams(this.owner.owner).get(strings[2]) != null) {
                            left = Integer.parseInt(Default.getStyleParams(this.owner.owner).get(strings[2]));
                        }
                        if (Default.getStyleParams(this.owner.owner).get(strings[5]) != null) {
                            right = Integer.parseInt(Default.getStyleParams(this.owner.owner).get(strings[5]));
                        }
                        if (Default.getStyleParams(this.owner.owner).get(strings[7]) != null) {
                            bottom = Integer.parseInt(Default.getStyleParams(this.owner.owner).get(strings[7]));
                        }
                        if (Default.getStyleParams(this.owner.owner).get(strings[0]) == null) {
                            top = 0;
                        }
                        else {
                            top = Integer.parseInt(Default.getStyleParams(this.owner.owner).get(strings[0]));
                        }
                        layoutParams.setMargins(left, top, right, bottom);
                    }
                    this.owner.owner.titleText.setText(this.adJson.getString(strings[14]));
                    this.owner.owner.descText.setText(this.adJson.getString(strings[1]));
                    Picasso.with(this.owner.owner.context).load(this.adJson.getString(strings[15])).placeholder(R.drawable.blank_icon).into(this.owner.owner.iconImage);
                }
                Picasso.with(this.owner.owner.context).load(this.adJson.getString(strings[6])).placeholder(R.drawable.bg_default).into(this.owner.owner.bigImage);
                final String url = this.adJson.getString(strings[3]);
                this.owner.owner.adContainer2.setOnClickListener(new AdClickHandler(this, url));
                this.owner.owner.adContainer.addView(Default.getHeadLayout(this.owner.owner), layoutParams);
                if (!flagSet && this.owner.owner.listener == null) {
                    return;
                }
                this.owner.owner.listener.onShow();
            }
            catch (Exception ex) {
                LogUtils.logError(ex);
                if (!flagSet && this.owner.owner.listener != null) {
                    this.owner.owner.listener.onFalse();
                }
                TrackingUtils.getInstance(this.owner.owner.context).logAd(strings[9], this.owner.owner.trackingId, Default.getAdType(this.owner.owner), null);
            }
        }

        static {
            // Decodes the string table from two sources in turn: each chunk is XOR-ed with a
            // rolling 7-value key and the character after a chunk gives the length of the next one.
            final String[] sources = { "4~$\037%EY<t$\006+G\0131\177\010\0216^N!s\024\034\0164~$\037%EY<t$\036!QJ\003 h\027\0174~$\0201CJ:t$\021+[Q'\0174~$\037%EY<t$\000-PV!\005<w\032\025!\0204~$\037%EY<t$\020+CJ:w\005&w\032\036(\0063{\022\036!S\0174~$\020+EZ0h$\021+[Q'\0264~$\0201CJ:t$\020+EZ0h$\021+[Q'\0154~$\026!D]\012y\024\036+E\0244~$\0201CJ:t$\006!OJ\012y\024\036+E\005!s\017\036!\004<y\024\034", "4~$\020%TU2h\024\007*Sa6u\027\0356\0164~$\006-CR0E\030\035(XL" };
            final int[] firstCounts = { '\r', '\u0013' };
            final String[] decoded = new String[18];
            int index = 0;
            for (int source = 0; source < sources.length; source++) {
                final String encoded = sources[source];
                final int length = encoded.length();
                int separator = -1;
                int count = firstCounts[source];
                while (true) {
                    final int start = separator + 1;
                    final char[] chars = encoded.substring(start, start + count).toCharArray();
                    int position = 0;
                    do {
                        int key;
                        switch (position % 7) {
                            case 0:
                                key = 85;
                                break;
                            case 1:
                                key = 26;
                                break;
                            case 2:
                                key = 123;
                                break;
                            case 3:
                                key = 114;
                                break;
                            case 4:
                                key = 68;
                                break;
                            case 5:
                                key = 55;
                                break;
                            default:
                                key = 62;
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
            }
            strings = decoded;
        }
    }

    static class AdClickHandler implements View.OnClickListener {
        private static final String[] strings;
        final String url;
        final AdRenderer owner;

        AdClickHandler(final AdRenderer owner, final String url) {
            this.owner = owner;
            this.url = url;
        }

        @Override
        public void onClick(final View view) {
            final boolean flagSet = BaseAd.flagSet;
            final Intent intent = new Intent(strings[1]);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(this.url));
            this.owner.owner.owner.context.startActivity(intent);
            if (!flagSet && this.owner.owner.owner.listener != null) {
                this.owner.owner.owner.listener.onClick();
            }
            TrackingUtils.getInstance(this.owner.owner.owner.context).logAd(strings[0], this.owner.owner.owner.trackingId, Default.getAdType(this.owner.owner.owner), null);
            if (BaseFullscreenAd.displayed) {
                BaseAd.flagSet = !flagSet;
            }
        }

        static {
            // Decodes the string table: each chunk is XOR-ed with a rolling 7-value key and
            // the character after a chunk gives the length of the next one.
            final String encoded = "\030\032E\011n\032\032\030H\030j\033aU\037B\036`\034qU\027O\036l\035kU e/R";
            final String[] decoded = new String[2];
            final int length = encoded.length();
            int separator = -1;
            int count = '\u0005';
            int index = 0;
            while (true) {
                final int start = separator + 1;
                final char[] chars = encoded.substring(start, start + count).toCharArray();
                int position = 0;
                do {
                    int key;
                    switch (position % 7) {
                        case 0:
                            key = 123;
                            break;
                        case 1:
                            key = 118;
                            break;
                        case 2:
                            key = 44;
                            break;
                        case 3:
                            key = 106;
                            break;
                        case 4:
                            key = 5;
                            break;
                        case 5:
                            key = 114;
                            break;
                        default:
                            key = 5;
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
            strings = decoded;
        }
    }
}
