package app.lock;

import android.view.View;

import com.cydavio.doorlockscreen.LockSettingActivity;

/**
 * Click handler for the screen lock row. All logic is in LockSettingActivity.onScreenLockClicked.
 */
public final class LockSettingOptionListener implements View.OnClickListener {
    public final LockSettingActivity activity;

    public LockSettingOptionListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LockSettingActivity.onScreenLockClicked(this.activity);
    }
}
