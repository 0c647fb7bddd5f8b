/*
 * Reads and writes the LockUnlock flag in the app's default shared preferences, which
 * LockPhoneStateListener checks before acting on a call.
 */
package app.lock;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class LockPrefs {
    /**
     * Returns false until the flag has been written.
     */
    public static Boolean isLockEnabled(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("LockUnlock", false);
    }

    public static void setLockEnabled(Context ctx, Boolean enable) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = settings.edit();
        // enable is unboxed for putBoolean, so a null argument throws NullPointerException; apply
        // saves asynchronously.
        editor.putBoolean("LockUnlock", enable);
        editor.apply();
    }
}
