package io.cyvodor.ads;

import android.app.Activity;

import io.cyvodor.utils.DeviceInfoUtils;
import io.cyvodor.utils.LogUtils;
import io.cyvodor.utils.NetworkUtils;
import io.cyvodor.utils.TrackingUtils;
import io.cyvodor.utils.UtilsX;

import java.util.Map;

import org.json.JSONObject;

class Default$1 implements Runnable
{
    private static final String[] strings;
    final Default owner;

    Default$1(final Default owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        final boolean flagSet = BaseAd.flagSet;
        try {
            final Map params = new DeviceInfoUtils(this.owner.context).creatDeviceInfoParams();
            params.put(Default$1.strings[2], this.owner.trackingId);
            ((Activity)this.owner.context).runOnUiThread(new Default$1$1(this, new JSONObject(NetworkUtils.postEncryptedContent(UtilsX.API_URL + Default$1.strings[1], params))));
        }
        catch (Exception ex) {
            if (!flagSet && this.owner.listener != null) {
                this.owner.listener.onFalse();
            }
            TrackingUtils.getInstance(this.owner.context).logAd(Default$1.strings[0], this.owner.trackingId, Default.getAdType(this.owner), null);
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
