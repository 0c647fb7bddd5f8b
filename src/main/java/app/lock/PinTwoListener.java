/*
 * Hands each click to its PinEntryView as the digit 2. The count field it raises belongs to the
 * view and is shared by every key listener on it.
 */
package app.lock;

import android.view.View;

import java.util.Objects;

public final class PinTwoListener implements View.OnClickListener {

    public final PinEntryView page;

    public PinTwoListener(PinEntryView pinEntryView) {
        this.page = pinEntryView;
    }

    /**
     * Counts the press before passing 2 to onDigitPressed, so the handler sees the updated
     * count.
     */
    public final void onClick(View view) {
        PinEntryView pinEntryView = this.page;
        // Without a view, clicks stop here with NullPointerException.
        Objects.requireNonNull(pinEntryView);
        pinEntryView.count++;
        pinEntryView.onDigitPressed(2);
    }
}
