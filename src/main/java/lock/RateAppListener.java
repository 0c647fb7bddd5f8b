package lock;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cydavio.doorlockscreen.LockSettingActivity;

/**
 * Exit dialog button that opens this app's store page, trying the store app first.
 */
public final class RateAppListener implements DialogInterface.OnClickListener {
    public final LockSettingActivity activity;

    public RateAppListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            this.activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + this.activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            this.activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
        }
    }
}
