/*
 * Click handler on the settings screen that opens the developer's store listing by market URI,
 * falling back to the web address.
 */
package app.lock;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cydavio.doorlockscreen.LockSettingActivity;

public final class OpenDeveloperPageClickListener implements View.OnClickListener {

	public final LockSettingActivity activity;

	public OpenDeveloperPageClickListener(LockSettingActivity lockSettingActivity) {
		activity = lockSettingActivity;
	}

	@Override
	public final void onClick(View view) {
		try {
			activity.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("market://developer?id=Sample+Studio")));
		} catch (ActivityNotFoundException unused) {
			// Runs only when no installed app resolves the market URI, so a browser can open the
			// same listing instead.
			activity.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
		}

	}
}
