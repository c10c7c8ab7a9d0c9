/*
 * Gathers the device fields every SDK server request starts from: package name, Android release,
 * model and language.
 */
package io.cyvodor.utils;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DeviceInfoUtils {

    private final Context context;

    public DeviceInfoUtils(Context context) {
        this.context = context;
    }

    public Map<String, String> creatDeviceInfoParams() {
        // A new mutable map on each call, which TrackingUtils.logAd then extends with its own
        // keys.
        Map<String, String> params = new HashMap<String, String>();
        params.put("package", context.getPackageName());
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("model", Build.MODEL);
        params.put("language", Locale.getDefault().getLanguage());
        return params;
    }
}
