package lock;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cydavio.doorlockscreen.LockSettingActivity;

import java.util.Objects;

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
		Context safeContext = activity;
		Objects.requireNonNull(safeContext);
		try {
			safeContext.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("market://details?id=" + safeContext.getPackageName())));
		} catch (ActivityNotFoundException unused) {
			// No app handles market:, so the web store page opens instead.
			safeContext.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id=" + safeContext.getPackageName())));
		}
	}
}
