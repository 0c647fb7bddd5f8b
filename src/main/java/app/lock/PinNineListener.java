/*
 * Click handler for the 9 key; it raises count first because onDigitPressed reads count as the
 * 1-based slot for the digit.
 */
package app.lock;

import android.view.View;

public final class PinNineListener implements View.OnClickListener {
    public final PinEntryView pinView;

    public PinNineListener(PinEntryView pinView) {
        this.pinView = pinView;
    }

    @Override
    public final void onClick(View view) {
        this.pinView.count++;
        this.pinView.onDigitPressed(9);
    }
}
