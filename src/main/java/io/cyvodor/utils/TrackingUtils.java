/*
 * A process-wide singleton that reports ad events to the SDK server's track path. It keeps only
 * the application context, so an Activity passed to getInstance is not retained. Each logAd sends
 * its own request, so the server may receive events in a different order from the one in which
 * they were logged.
 */
package io.cyvodor.utils;

import android.content.Context;

import java.util.Map;

public class TrackingUtils {

    private static TrackingUtils instance;

    private final Context context;

    private TrackingUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context wins; any later context argument is ignored.
     */
    public static synchronized TrackingUtils getInstance(Context context) {
        if (instance == null) {
            instance = new TrackingUtils(context);
        }
        return instance;
    }

    /** Reports one ad event to the server's track path off the main thread; a failure is only logged. */
    public void logAd(String event, String trackingId, String label, Map<String, String> extras) {
        // Built on the calling thread; the worker thread only reads this map afterwards.
        final Map<String, String> params = new DeviceInfoUtils(context).creatDeviceInfoParams();
        // event, tracking_id and label overwrite any device field of the same name, and extras,
        // put last, can override even these.
        params.put("event", event);
        params.put("tracking_id", trackingId);
        params.put("label", label);
        if (extras != null) {
            params.putAll(extras);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    NetworkUtils.postEncryptedContent(UtilsX.API_URL + "track", params);
                } catch (Exception e) {
                    LogUtils.logError(e);
                }
            }
        }).start();
    }
}
