/*
 * Hands each click to its PinEntryView as the value -1, along the same path the digit keys use.
 */
package app.lock;

import android.view.View;

import java.util.Objects;

public final class PinCancelListener implements View.OnClickListener {

    public final PinEntryView page;

    public PinCancelListener(PinEntryView pinEntryView) {
        this.page = pinEntryView;
    }

    /**
     * Counts the press before passing -1 to onDigitPressed, so the handler sees the updated
     * count.
     */
    public final void onClick(View view) {
        PinEntryView pinEntryView = this.page;
        // A null page makes every click throw NullPointerException here, before count changes.
        Objects.requireNonNull(pinEntryView);
        pinEntryView.count++;
        pinEntryView.onDigitPressed(-1);
    }
}
