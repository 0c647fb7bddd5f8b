/*
 * Hands each click to its PinEntryView as the digit 4. The count it raises is a field of that
 * view, shared by all key listeners on it.
 */
package app.lock;

import android.view.View;

import java.util.Objects;

public final class PinFourListener implements View.OnClickListener {

	public final PinEntryView page;

	public PinFourListener(PinEntryView pinEntryView) {
		this.page = pinEntryView;
	}

	/**
	 * Counts the press before passing 4, so onDigitPressed sees the updated count.
	 */
	@Override
	public final void onClick(View view) {
		PinEntryView pinEntryView = this.page;
		// Without a view the click stops here with NullPointerException.
		Objects.requireNonNull(pinEntryView);
		pinEntryView.count++;
		pinEntryView.onDigitPressed(4);
	}
}
