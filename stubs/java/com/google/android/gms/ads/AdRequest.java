// Stand-in for the Google Mobile Ads request: there is no ad server, so test-device ids are not kept.
package com.google.android.gms.ads;

public final class AdRequest {
    /** Test-device id that stands for any emulator. */
    public static final String DEVICE_ID_EMULATOR = "EMULATOR";

    private AdRequest() {
    }

    public static final class Builder {
        /** Adds a test device id. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
