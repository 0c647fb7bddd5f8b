/*
 * Click handler that asks the system to show its set-new-password screen.
 */
package app.lock;

import android.content.Intent;
import android.view.View;

import com.cydavio.doorlockscreen.LockSettingActivity;

import java.util.Objects;

public final class SetPasswordClickListener implements View.OnClickListener {

	public final LockSettingActivity activity;

	public SetPasswordClickListener(LockSettingActivity lockSettingActivity) {
		activity = lockSettingActivity;
	}

	@Override
	public final void onClick(View view) {
		Objects.requireNonNull(activity);
		// Any exception here, such as no handler for the action, is swallowed and the tap does
		// nothing.
		try {
			activity.startActivity(
					new Intent(android.app.admin.DevicePolicyManager.ACTION_SET_NEW_PASSWORD));
		} catch (Exception e) {

		}
	}
}
