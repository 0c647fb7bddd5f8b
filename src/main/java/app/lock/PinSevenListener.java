/*
 * Hands each click to its PinEntryView as the digit 7, adding to the press count kept on that
 * view.
 */
package app.lock;

import android.view.View;

import java.util.Objects;

public final class PinSevenListener implements View.OnClickListener {

    public final PinEntryView page;

    public PinSevenListener(PinEntryView pinEntryView) {
        this.page = pinEntryView;
    }

    /**
     * Counts the press before passing 7 to onDigitPressed, so the handler sees the new count.
     */
    public final void onClick(View view) {
        PinEntryView pinEntryView = this.page;
        // When built with null, each click throws NullPointerException here and count never
        // changes.
        Objects.requireNonNull(pinEntryView);
        pinEntryView.count++;
        pinEntryView.onDigitPressed(7);
    }
}
