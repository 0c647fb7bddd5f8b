package app.lock;

public final class InterstitialAdCallback extends androidx.fragment.app.k_2 {
    public final PinEntryView pinView;

    public InterstitialAdCallback(PinEntryView pinView) {
        this.pinView = pinView;
    }

    @Override
    public final void e(l1.i_2 loadAdError) {
        // A failed load leaves no ad, so the PIN flow finishes without showing one.
        this.pinView.mInterstitialAd = null;
    }

    @Override
    public final void f(Object interstitialAd) {
        // Until this runs, mInterstitialAd stays null.
        this.pinView.mInterstitialAd = (t1.a_2) interstitialAd;
    }
}
