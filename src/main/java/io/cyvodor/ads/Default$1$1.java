package io.cyvodor.ads;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import io.cyvodor.R;
import io.cyvodor.utils.LogUtils;
import io.cyvodor.utils.TrackingUtils;

import org.json.JSONObject;

class Default$1$1 implements Runnable
{
    private static final String[] strings;
    final JSONObject adJson;
    final Default$1 owner;
    
    Default$1$1(final Default$1 owner, final JSONObject adJson) {
        super();
        this.owner = owner;
        this.adJson = adJson;
    }
    
    @Override
    public void run() {
        final boolean flagSet = BaseAd.flagSet;
        try {
            final LayoutInflater inflater = LayoutInflater.from(this.owner.owner.context);
            final Default owner = this.owner.owner;
            if (!flagSet) {
                Default.setHeadLayout(this.owner.owner, (FrameLayout)inflater.inflate(R.layout.ad_style_big_head, this.owner.owner.adContainer, false));
            }
            Default.bindViewsOf(owner, Default.getHeadLayout(this.owner.owner));
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            layoutParams.addRule(15);
            if (!flagSet) {
                if (Default.getStyleParams(this.owner.owner) != null) {
                    if (Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[17]) != null) {
                        this.owner.owner.titleText.setTextColor(Color.parseColor((String)Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[17])));
                    }
                    if (Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[12]) != null) {
                        this.owner.owner.descText.setTextColor(Color.parseColor((String)Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[12])));
                    }
                    if (Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[4]) != null) {
                        this.owner.owner.installButton.setBackgroundColor(Color.parseColor((String)Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[4])));
                    }
                    if (Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[11]) != null) {
                        final GradientDrawable background = new GradientDrawable();
                        background.setCornerRadius(2.0f);
                        background.setStroke(1, Color.parseColor((String)Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[11])));
                        if (Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[4]) != null) {
                            background.setColor(Color.parseColor((String)Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[4])));
                        }
                        this.owner.owner.installButton.setBackgroundDrawable(background);
                    }
                    if (Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[13]) != null) {
                        this.owner.owner.installButton.setTextColor(Color.parseColor((String)Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[13])));
                    }
                    if (Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[16]) != null) {
                        this.owner.owner.adContainer2.setBackgroundColor(Color.parseColor((String)Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[16])));
                    }
                    if (Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[10]) != null) {
                        final GradientDrawable background = new GradientDrawable();
                        background.setCornerRadius(2.0f);
                        background.setStroke(1, Color.parseColor((String)Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[10])));
                        if (Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[16]) != null) {
                            background.setColor(Color.parseColor((String)Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[16])));
                        }
                        this.owner.owner.adContainer2.setBackgroundDrawable(background);
                    }
                    int left = 0;
                    int right = 0;
                    int bottom = 0;
                    int top = 0;
                    if (Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[2]) != null) {
                        left = Integer.parseInt((String)Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[2]));
                    }
                    if (Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[5]) != null) {
                        right = Integer.parseInt((String)Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[5]));
                    }
                    if (Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[7]) != null) {
                        bottom = Integer.parseInt((String)Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[7]));
                    }
                    if (Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[0]) == null) {
                        top = 0;
                    }
                    else {
                        top = Integer.parseInt((String)Default.getStyleParams(this.owner.owner).get(Default$1$1.strings[0]));
                    }
                    layoutParams.setMargins(left, top, right, bottom);
                }
                this.owner.owner.titleText.setText(this.adJson.getString(Default$1$1.strings[14]));
                this.owner.owner.descText.setText(this.adJson.getString(Default$1$1.strings[1]));
                Picasso.with(this.owner.owner.context).load(this.adJson.getString(Default$1$1.strings[15])).placeholder(R.drawable.blank_icon).into(this.owner.owner.iconImage);
            }
            Picasso.with(this.owner.owner.context).load(this.adJson.getString(Default$1$1.strings[6])).placeholder(R.drawable.bg_default).into(this.owner.owner.bigImage);
            final String url = this.adJson.getString(Default$1$1.strings[3]);
            this.owner.owner.adContainer2.setOnClickListener(new Default$1$1$1(this, url));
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
            TrackingUtils.getInstance(this.owner.owner.context).logAd(Default$1$1.strings[9], this.owner.owner.trackingId, Default.getAdType(this.owner.owner), null);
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
