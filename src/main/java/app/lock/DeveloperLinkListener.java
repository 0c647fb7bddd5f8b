/*
 * Dialog button handler that opens the developer's page in the store app through a market URI.
 */
package app.lock;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cydavio.doorlockscreen.LockSettingActivity;

public final class DeveloperLinkListener implements DialogInterface.OnClickListener {
    public final LockSettingActivity activity;

    public DeveloperLinkListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // If no installed app handles the market scheme, ActivityNotFoundException is thrown and
        // the same page is opened as a web address instead.
        try {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://developer?id=Sample+Studio")));
        } catch (ActivityNotFoundException e) {
            this.activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
        }
    }
}
