/*
 * Click handler that opens PinCodeActivity with an explicit intent, using the settings activity it
 * holds both as the intent's context and to start the new screen.
 */
package app.lock;

import android.content.Intent;
import android.view.View;

import com.cydavio.doorlockscreen.LockSettingActivity;
import com.cydavio.doorlockscreen.PinCodeActivity;

public final class OpenPinCodeClickListener implements View.OnClickListener {

	public final LockSettingActivity activity;

	public OpenPinCodeClickListener(LockSettingActivity lockSettingActivity) {
		activity = lockSettingActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity, PinCodeActivity.class));
	}
}
