/*
 * Service that keeps the custom lock running. On creation it turns off the system keyguard and
 * registers a ScreenStateReceiver for screen on and off at priority 999. From API 26 it also runs
 * in the foreground with a notification that opens LockSettingActivity. onStartCommand returns
 * START_STICKY, so the system restarts the service after killing it. onDestroy undoes the keyguard
 * and receiver steps.
 */
package com.cydavio.doorlockscreen;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

public class LockScreenService extends Service {

    /**
     * Static flag that guards onDestroy, so the receiver is unregistered only while it is marked
     * registered.
     */
    public static boolean receiverRegistered;

    public ScreenStateReceiver receiver;

    /**
     * Built once in onCreate, which runs before onStartCommand. It stays null below API 26, where
     * it is never used.
     */
    public Notification notification;

    public KeyguardManager.KeyguardLock keyguardLock;

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only runs through start calls.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The system lock screen is off while the service runs, and onDestroy turns it on again.
        this.keyguardLock = ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("keyguard");
        this.keyguardLock.disableKeyguard();
        IntentFilter intentFilter = new IntentFilter("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        // The priority affects ordered delivery of these screen broadcasts relative to other
        // receivers.
        intentFilter.setPriority(999);
        this.receiver = new ScreenStateReceiver();
        registerReceiver(this.receiver, intentFilter);
        receiverRegistered = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_NONE makes the channel's notifications silent and hidden. Creating a
            // channel whose id already exists leaves it as it is.
            NotificationChannel notificationChannel = new NotificationChannel("ForegroundServiceChannel", "Foreground Service Channel", NotificationManager.IMPORTANCE_NONE);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
            // FLAG_IMMUTABLE with request code 0: tapping the notification opens
            // LockSettingActivity.
            PendingIntent pendingIntentActivity = PendingIntent.getActivity(this, 0, new Intent(this, LockSettingActivity.class), PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "ForegroundServiceChannel");
            builder.setSmallIcon(R.drawable.icon_notification);
            builder.setContentIntent(pendingIntentActivity);
            this.notification = builder.build();
            startForeground(1, this.notification);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Matches the disableKeyguard in onCreate, so the system lock screen returns when the
        // service ends.
        this.keyguardLock.reenableKeyguard();
        if (receiverRegistered) {
            receiverRegistered = false;
            unregisterReceiver(this.receiver);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // startForeground runs again on every start command, which a service launched through
            // startForegroundService must do.
            startForeground(1, this.notification);
        }
        return START_STICKY;
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        // When the app's task is removed, a short toast with empty text is shown.
        Toast toastMakeText = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        toastMakeText.setView(toastMakeText.getView());
        toastMakeText.show();
    }
}
