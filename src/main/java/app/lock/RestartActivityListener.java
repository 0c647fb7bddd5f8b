/*
 * Dialog button handler that replaces the current activity with a fresh instance of the same
 * class.
 */
package app.lock;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

public final class RestartActivityListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public RestartActivityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The new intent carries no extras or flags from the original, so the new instance starts
        // from a plain launch.
        Intent intent = new Intent();
        intent.setClass(this.activity, this.activity.getClass());
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
