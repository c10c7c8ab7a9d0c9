package io.cyvodor.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.cyvodor.fads.BaseFullscreenAd;
import io.cyvodor.utils.TrackingUtils;

class Default$1$1$1 implements View.OnClickListener
{
    private static final String[] strings;
    final String url;
    final Default$1$1 owner;
    
    Default$1$1$1(final Default$1$1 owner, final String url) {
        super();
        this.owner = owner;
        this.url = url;
    }
    
    @Override
    public void onClick(final View view) {
        final boolean flagSet = BaseAd.flagSet;
        final Intent intent = new Intent(Default$1$1$1.strings[1]);
        intent.setFlags(268435456);
        intent.setData(Uri.parse(this.url));
        this.owner.owner.owner.context.startActivity(intent);
        if (!flagSet && this.owner.owner.owner.listener != null) {
            this.owner.owner.owner.listener.onClick();
        }
        TrackingUtils.getInstance(this.owner.owner.owner.context).logAd(Default$1$1$1.strings[0], this.owner.owner.owner.trackingId, Default.getAdType(this.owner.owner.owner), null);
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
