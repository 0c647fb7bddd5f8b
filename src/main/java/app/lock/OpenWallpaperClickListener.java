/*
 * Click handler that opens WallpaperActivity with an explicit intent, using the held settings
 * activity both to build the intent and to launch it.
 */
package app.lock;

import android.content.Intent;
import android.view.View;

import com.cydavio.doorlockscreen.LockSettingActivity;
import com.cydavio.doorlockscreen.WallpaperActivity;

public final class OpenWallpaperClickListener implements View.OnClickListener {

	public final LockSettingActivity activity;

	public OpenWallpaperClickListener(LockSettingActivity lockSettingActivity) {
		activity = lockSettingActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity, WallpaperActivity.class));
	}
}
