package app.lock;

import android.view.View;

import com.cydavio.doorlockscreen.LockSettingActivity;

/**
 * Click handler for the second lock row. All logic is in LockSettingActivity.onSecondLockClicked.
 */
public final class LockSettingToggleListener implements View.OnClickListener {

    public final LockSettingActivity activity;

    public LockSettingToggleListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LockSettingActivity.onSecondLockClicked(this.activity);
    }
}
