// Stand-in for the AdMob ad SDK, which no registry here serves; an ad service is not rebuilt.
// It holds only the member the app calls. It serves no ads, so the test devices change nothing.
package com.admob.android.ads;

public class AdManager {
    public static void setTestDevices(String[] devices) {
    }
}
