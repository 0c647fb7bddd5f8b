/*
 * Builds both store URIs from getPackageName() when the click happens, so the link always names
 * the package that is actually installed.
 */
package lock;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cydavio.doorlockscreen.LockSettingActivity;

/**
 * Opens this app's store page for rating, trying the store app first.
 */
public final class RateAppClickListener implements View.OnClickListener {

	public final LockSettingActivity activity;

	public RateAppClickListener(LockSettingActivity lockSettingActivity) {
		activity = lockSettingActivity;
	}

	@Override
	public final void onClick(View view) {
		// Only ActivityNotFoundException is caught. If nothing handles the web URI either, the
		// second startActivity throws out of onClick.
		try {
			activity.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("market://details?id=" + activity.getPackageName())));
		} catch (ActivityNotFoundException unused) {
			// No app handles market:, so the web store page opens instead.
			activity.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
		}
	}
}
