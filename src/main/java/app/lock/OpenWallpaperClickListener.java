package app.lock;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cydavio.doorlockscreen.LockSettingActivity;
import com.cydavio.doorlockscreen.WallpaperActivity;

import java.util.Objects;

/**
 * Opens WallpaperActivity by explicit intent from the settings screen.
 */
public final class OpenWallpaperClickListener implements View.OnClickListener {

	public final LockSettingActivity activity;

	public OpenWallpaperClickListener(LockSettingActivity lockSettingActivity) {
		activity = lockSettingActivity;
	}

	@Override
	public final void onClick(View view) {
		Context safeContext = activity;
		String[] REQUIRED_PERMISSIONS = LockSettingActivity.REQUIRED_PERMISSIONS;
		Objects.requireNonNull(safeContext);
		// Nothing catches a failed launch here.
		safeContext.startActivity(new Intent(safeContext, WallpaperActivity.class));
	}
}
