/*
 * Passes a dialog button press on to RateAppClickListener.
 */
package lock;

import android.content.DialogInterface;

import com.cydavio.doorlockscreen.LockSettingActivity;

/**
 * Exit dialog button that opens this app's store page, as the rate row does.
 */
public final class RateAppListener implements DialogInterface.OnClickListener {
    public final LockSettingActivity activity;

    public RateAppListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // A null View is enough here, because RateAppClickListener.onClick never reads its
        // argument. The button index i is ignored.
        new RateAppClickListener(this.activity).onClick(null);
    }
}
