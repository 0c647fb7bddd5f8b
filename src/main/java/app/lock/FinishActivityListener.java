/*
 * Dialog button handler that closes the settings activity it was built with; the dialog and button
 * index passed in are ignored.
 */
package app.lock;

import android.content.DialogInterface;

import com.cydavio.doorlockscreen.LockSettingActivity;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final LockSettingActivity activity;

    public FinishActivityListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
