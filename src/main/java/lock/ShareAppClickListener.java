/*
 * Builds the SEND intent fresh from the activity's resources and package name on each click.
 * Nothing is cached between clicks.
 */
package lock;

import android.content.Intent;
import android.view.View;

import com.cydavio.doorlockscreen.LockSettingActivity;
import com.cydavio.doorlockscreen.R;

/**
 * Shares a text with this app's store link through the system chooser.
 */
public final class ShareAppClickListener implements View.OnClickListener {

	public final LockSettingActivity activity;

	public ShareAppClickListener(LockSettingActivity lockSettingActivity) {
		activity = lockSettingActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent("android.intent.action.SEND");
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
		// createChooser with a null title makes the system show its picker every time, instead of
		// reusing a remembered share target.
		activity.startActivity(Intent.createChooser(intent, null));
	}
}
