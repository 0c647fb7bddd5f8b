package app.lock;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cydavio.doorlockscreen.LockSettingActivity;
import com.cydavio.doorlockscreen.PinCodeActivity;

import java.util.Objects;

/**
 * Opens PinCodeActivity by explicit intent.
 */
public final class OpenPinCodeClickListener implements View.OnClickListener {

	public final LockSettingActivity activity;

	public OpenPinCodeClickListener(LockSettingActivity lockSettingActivity) {
		activity = lockSettingActivity;
	}

	@Override
	public final void onClick(View view) {
		Context safeContext = activity;
		String[] REQUIRED_PERMISSIONS = LockSettingActivity.REQUIRED_PERMISSIONS;
		Objects.requireNonNull(safeContext);
		// No catch here, so a launch failure propagates to the click dispatcher.
		safeContext.startActivity(new Intent(safeContext, PinCodeActivity.class));
	}
}
