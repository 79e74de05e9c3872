// Stand-in for the native ad SDK's AdSettings: no network, so a test device id changes nothing.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceId) {
    }
}
