// Stand-in for the ad service's request (no ad service here): holds nothing, as no ad is ever served.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    /**
     * The builder takes no options here, unlike the ad library's.
     */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
