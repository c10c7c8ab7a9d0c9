// Stand-in for the AdMob SDK (an ad service that no registry here serves): the called members only.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public final class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private final Set<String> testDevices;

    private AdRequest(Builder builder) {
        // The test devices are kept but never affect loading here, unlike AdMob, where they
        // request test ads.
        testDevices = new HashSet<String>(builder.testDevices);
    }

    public static final class Builder {

        private final Set<String> testDevices = new HashSet<String>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
