/*
 * Turns boot and screen-off broadcasts into a launch of the lock activity. Both paths build the
 * intent with NEW_TASK, CLEAR_TOP and NO_ANIMATION and keep it in the static lockIntent. On API 31
 * and up they start it directly; below that they set an exact RTC_WAKEUP alarm for the current
 * time. Only the boot path also starts LockScreenService, and other actions are ignored.
 */
package com.cydavio.doorlockscreen;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import app.lock.LockPrefs;

import java.util.Calendar;
import java.util.Objects;

/**
 * Opens a lock activity on boot and on screen-off, but only while LockPrefs reports the lock
 * enabled or LockScreenService.receiverRegistered is set. "normalscreenlock" 10 selects
 * ZipperLockActivityFinal; any other value selects LockScreenActivity.
 */
public class ScreenStateReceiver extends BroadcastReceiver {

    /**
     * Reloaded from the context at the start of every broadcast, so no earlier call's value is
     * relied on.
     */
    public SharedPreferences prefs;

    /**
     * Static and overwritten on every launch, so it holds the last intent built by any receiver
     * instance in the process.
     */
    public static Intent lockIntent = null;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The outer catch swallows every exception, so a failed launch is silent and the broadcast
        // simply ends.
        try {
            prefs = context.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);

            if (LockPrefs.isLockEnabled(context) || LockScreenService.receiverRegistered) {

                if (Objects.equals(intent.getAction(), Intent.ACTION_BOOT_COMPLETED)) {

                    try {
                        if (prefs.getInt("normalscreenlock", 1) == 10) {
                            lockIntent = new Intent(context, ZipperLockActivityFinal.class);
                        } else {
                            lockIntent = new Intent(context, LockScreenActivity.class);
                        }

                        // NEW_TASK is needed because a receiver's Context is not an activity;
                        // CLEAR_TOP clears anything above an existing instance of the lock
                        // activity in its task.
                        lockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);

                        // Below API 31 the launch still happens at once, since the alarm time is
                        // now, but it goes through AlarmManager; the PendingIntent uses request
                        // code 0 and no flags.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            context.startActivity(lockIntent);
                        } else {
                            PendingIntent pi = PendingIntent.getActivity(context, 0, lockIntent, 0);
                            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                            am.setExact(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis(), pi);
                        }
                        // The service starts after the activity launch; an IllegalStateException
                        // from either call skips the rest of this branch.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(new Intent(context, LockScreenService.class));
                        } else {
                            context.startService(new Intent(context, LockScreenService.class));
                        }
                    } catch (IllegalStateException err1) {
                        return;
                    }
                } else if (Objects.equals(intent.getAction(), Intent.ACTION_SCREEN_OFF)) {
                    try {
                        // The activity opens only while MyApplication.serviceStoppedForCall is
                        // false.
                        if (!MyApplication.serviceStoppedForCall) {
                            if (prefs.getInt("normalscreenlock", 1) == 10) {
                                lockIntent = new Intent(context, ZipperLockActivityFinal.class);
                            } else {
                                lockIntent = new Intent(context, LockScreenActivity.class);
                            }
                            lockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                context.startActivity(lockIntent);
                            } else {
                                PendingIntent pi = PendingIntent.getActivity(context, 0, lockIntent, 0);
                                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                                am.setExact(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis(), pi);
                            }
                        }
                    } catch (IllegalStateException err2) {
                        return;
                    }
                }
            } else {
                return;
            }
        } catch (Exception err3) {
            return;
        }
    }
}
