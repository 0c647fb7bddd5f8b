/*
 * Dialog button handler that opens the system screen for letting this app draw over other apps,
 * and records which request was made.
 */
package app.lock;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cydavio.doorlockscreen.LockSettingActivity;

public final class OverlayPermissionListener implements DialogInterface.OnClickListener {
    public final LockSettingActivity activity;
    public final int requestCode;

    public OverlayPermissionListener(LockSettingActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The package: URI scopes the settings screen to this app; startActivity returns at once,
        // so pendingAction is set before the user comes back.
        this.activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                Uri.parse(new StringBuilder("package:").append(this.activity.getPackageName()).toString())));
        this.activity.pendingAction = this.requestCode;
    }
}
