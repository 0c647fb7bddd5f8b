// Stand-in for the ad service's load error (no ad service here): the reason a load did not fill.
package com.google.android.gms.ads;

public final class LoadAdError {
    /**
     * Public fields here; the library's LoadAdError uses getCode and getMessage.
     */
    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
