/*
 * Starts the SDK by posting this device's details to the server's init path on a new background
 * thread. It then hands either the response text or a bare failure to an SdkRequestCallback bound
 * to this wrapper. The callback works out the outcome, and the static helpers let it reach the
 * wrapper's private listener.
 */
package io.cyvodor;

import android.content.Context;

import io.cyvodor.utils.DeviceInfoUtils;
import io.cyvodor.utils.LogUtils;
import io.cyvodor.utils.NetworkUtils;
import io.cyvodor.utils.RequestCallback;
import io.cyvodor.utils.UtilsX;

/** The SDK's start: new SDKWrapper(context, listener).init() asks the SDK server to accept this app. */
public class SDKWrapper {

    private final Context context;
    private final OnWrapperListener listener;

    public SDKWrapper(Context context, OnWrapperListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void init() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestCallback callback = new SdkRequestCallback(SDKWrapper.this);
                String response;
                // A network, HTTP or encryption exception is logged and becomes onFailed.
                // onCompleted runs only when a body came back, so the two never both run for one
                // init.
                try {
                    response = NetworkUtils.postEncryptedContent(UtilsX.API_URL + "init",
                            new DeviceInfoUtils(context).creatDeviceInfoParams());
                } catch (Exception e) {
                    LogUtils.logError(e);
                    callback.onFailed();
                    return;
                }
                callback.onCompleted(response);
            }
        }).start();
    }

    static OnWrapperListener getListener(SDKWrapper wrapper) {
        return wrapper.listener;
    }

    /**
     * A null listener is allowed; success is then dropped without a call.
     */
    static void handleSuccess(SDKWrapper wrapper) {
        if (wrapper.listener != null) {
            wrapper.listener.onSuccess();
        }
    }
}
