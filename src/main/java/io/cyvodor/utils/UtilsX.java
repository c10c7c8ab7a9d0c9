/*
 * Holds the SDK server's base address and request key, and reads two test-device ids that the host
 * app may declare as manifest meta-data. API_URL is public and not final, so tests point it at a
 * local server on whatever port it was given.
 */
package io.cyvodor.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class UtilsX {

    /** Base address of the SDK server; callers append a path such as "init". */
    public static String API_URL = "http://localhost:8080/";

    /** AES key (16 bytes) shared with the SDK server for request bodies. */
    static final String SECRET_KEY = "c7Eg8ZbH5vFo2JlF";

    /**
     * The id is read from the io.cyvodor.ADMOB_TEST_DEVICE entry; "" means none was declared.
     */
    public static String getAdmobTestDeviceV2(Context context) {
        return getMetaData(context, "io.cyvodor.ADMOB_TEST_DEVICE");
    }

    public static String getFacebookTestDeviceV2(Context context) {
        return getMetaData(context, "io.cyvodor.FACEBOOK_TEST_DEVICE");
    }

    /** A string that the host app declares as manifest meta-data, or "" when it declares none. */
    private static String getMetaData(Context context, String name) {
        try {
            // GET_META_DATA is needed, or ApplicationInfo.metaData stays null and every lookup
            // would give "".
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing bundle, a missing entry or an entry that is not a string all give null
            // here, which becomes "" below.
            String value = metaData == null ? null : metaData.getString(name);
            return value == null ? "" : value;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
