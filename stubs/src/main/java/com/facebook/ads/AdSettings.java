// Stand-in for the Audience Network SDK (an ad service that no registry here serves): the called members only.
package com.facebook.ads;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class AdSettings {

    private static final Set<String> testDevices = new HashSet<String>();

    public static void addTestDevices(Collection<String> deviceIds) {
        // The ids are only stored here and nothing reads them, whereas Audience Network uses them
        // to serve test ads.
        testDevices.addAll(deviceIds);
    }
}
