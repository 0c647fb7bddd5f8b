/*
 * Click handler for the 0 key; count is raised before the call, so a first press lands in slot 1.
 */
package app.lock;

import android.view.View;

public final class PinZeroListener implements View.OnClickListener {
    public final PinEntryView pinView;

    public PinZeroListener(PinEntryView pinView) {
        this.pinView = pinView;
    }

    @Override
    public final void onClick(View view) {
        this.pinView.count++;
        this.pinView.onDigitPressed(0);
    }
}
