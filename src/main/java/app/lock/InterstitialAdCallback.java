/*
 * Receives the result of the asynchronous interstitial load that PinEntryView starts and stores it
 * in that view's mInterstitialAd, which PinEntryView shows only when non-null.
 */
package app.lock;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialAdCallback extends InterstitialAdLoadCallback {
    public final PinEntryView pinView;

    public InterstitialAdCallback(PinEntryView pinView) {
        this.pinView = pinView;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load leaves the field null, so no ad is shown.
        this.pinView.mInterstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        this.pinView.mInterstitialAd = interstitialAd;
    }
}
