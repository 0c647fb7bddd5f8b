/*
 * On each broadcast it asks TelephonyManager to report call-state changes to a
 * LockPhoneStateListener. The listener lives in a static field, so one instance is shared across
 * receiver instances for as long as the process lives. If registering throws
 * IllegalStateException, it starts LockScreenService instead.
 */
package com.cydavio.doorlockscreen;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.lock.LockPhoneStateListener;

public class IncomingCall extends BroadcastReceiver {
    public static LockPhoneStateListener listener;

    /**
     * Registers one LockPhoneStateListener, made on the first broadcast and reused after that.
     */
    @Override
    @SuppressLint({"UnsafeProtectedBroadcastReceiver"})
    public final void onReceive(Context context, Intent intent) {
        try {
            if (listener == null) {
                listener = new LockPhoneStateListener(context);
            }
            ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (IllegalStateException unused) {
            // From API 26, startForegroundService is used. LockScreenService calls startForeground
            // at that level in both onCreate and onStartCommand, as that start mode requires.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(new Intent(context, LockScreenService.class));
            } else {
                context.startService(new Intent(context, LockScreenService.class));
            }
        }
    }
}
