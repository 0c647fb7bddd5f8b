/*
 * Reacts to call state so the lock screen steps aside during a call and returns afterwards. On
 * ringing or off hook it either finishes the lock activity or stops LockScreenService and records
 * that in MyApplication.serviceStoppedForCall, depending on MyApplication.screenLockSkipped; on
 * idle it reopens the lock activity or restarts the service the flag marks as stopped. Nothing
 * happens unless LockPrefs reports the lock as enabled. The other callbacks only log cell, data
 * and network service details.
 */
package app.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.cydavio.doorlockscreen.LockScreenActivity;
import com.cydavio.doorlockscreen.LockScreenService;
import com.cydavio.doorlockscreen.MyApplication;
import com.cydavio.doorlockscreen.ZipperLockActivityFinal;

import java.util.List;

public final class LockPhoneStateListener extends PhoneStateListener {
    public final Context ctx;
    /**
     * Same private SettingPreference file that PinEntryView uses; here only normalscreenlock is
     * read, where 10 selects the zipper lock activity.
     */
    public SharedPreferences prefs;

    public LockPhoneStateListener(Context ctx) {
        this.ctx = ctx;
        this.prefs = this.ctx.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
    }

    @Override
    public final void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        // Idle is handled first, then ringing and off hook. Any other value is ignored.
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            // Errors from the preference reads or from starting the activity or service are
            // swallowed, so this callback returns normally.
            try {
                if (LockPrefs.isLockEnabled(this.ctx)) {
                    if (MyApplication.screenLockSkipped) {
                        // A stored normalscreenlock of 10 reopens ZipperLockActivityFinal; any
                        // other value, including the default 1 when unset, reopens
                        // LockScreenActivity.
                        Intent intent = this.prefs.getInt("normalscreenlock", 1) == 10 ? new Intent(this.ctx, ZipperLockActivityFinal.class) : new Intent(this.ctx, LockScreenActivity.class);
                        // Starting an activity from a context that may not be an activity, such as
                        // a service, requires FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.ctx.startActivity(intent);
                    } else if (MyApplication.serviceStoppedForCall) {
                        // From Android 8.0 a service started from the background must go through
                        // startForegroundService, which expects the service to call
                        // startForeground soon after.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            this.ctx.startForegroundService(new Intent(this.ctx, LockScreenService.class));
                        } else {
                            this.ctx.startService(new Intent(this.ctx, LockScreenService.class));
                        }
                        // Cleared only once the service has started, so a failed start is tried
                        // again on the next idle state.
                        MyApplication.serviceStoppedForCall = false;
                    }
                }
            } catch (Exception unused) {
            }
            return;
        }
        try {
            if (state != TelephonyManager.CALL_STATE_RINGING && state != TelephonyManager.CALL_STATE_OFFHOOK) {
                return;
            }
            if (LockPrefs.isLockEnabled(this.ctx)) {
                if (MyApplication.screenLockSkipped) {
                    // With the zipper lock, its lockState is reset to 0 and its live instance, if
                    // any, is finished; the return skips the LockScreenActivity handling below.
                    if (this.prefs.getInt("normalscreenlock", 1) == 10) {
                        ZipperLockActivityFinal.lockState = 0;
                        Activity zipperLockActivity = ZipperLockActivityFinal.instance;
                        if (zipperLockActivity != null) {
                            zipperLockActivity.finish();
                        }
                        return;
                    }
                    // Writes index 0 through LockScreenActivity's shared editor; commit writes
                    // synchronously, so the value is stored before the activity finishes.
                    LockScreenActivity.editor.putInt("index", 0);
                    LockScreenActivity.editor.commit();
                    Activity activity = LockScreenActivity.instance;
                    if (activity != null) {
                        activity.finish();
                    }
                } else if (!MyApplication.serviceStoppedForCall) {
                    MyApplication.serviceStoppedForCall = true;
                    this.ctx.stopService(new Intent(this.ctx, LockScreenService.class));
                }
            }
        } catch (Exception unused2) {
        }
    }

    @Override
    public final void onCellInfoChanged(List<CellInfo> list) {
        super.onCellInfoChanged(list);
        Log.i("PhoneCallback", "onCellInfoChanged: " + list);
    }

    @Override
    public final void onDataActivity(int i) {
        super.onDataActivity(i);
        // Maps the five DATA_ACTIVITY_ codes to their names. Any other code leaves str empty and is
        // logged as unknown.
        String str = i != TelephonyManager.DATA_ACTIVITY_NONE ? i != TelephonyManager.DATA_ACTIVITY_IN ? i != TelephonyManager.DATA_ACTIVITY_OUT ? i != TelephonyManager.DATA_ACTIVITY_INOUT ? i != TelephonyManager.DATA_ACTIVITY_DORMANT ? "" : "onDataActivity: DATA_ACTIVITY_DORMANT" : "onDataActivity: DATA_ACTIVITY_INOUT" : "onDataActivity: DATA_ACTIVITY_OUT" : "onDataActivity: DATA_ACTIVITY_IN" : "onDataActivity: DATA_ACTIVITY_NONE";
        // For example, DATA_ACTIVITY_OUT is logged as onDataActivity: DATA_ACTIVITY_OUT at info
        // level, while a code outside the five goes out as a warning with the raw number.
        if (str.equals("")) {
            Log.w("PhoneCallback", "onDataActivity: UNKNOWN " + i);
            return;
        }
        Log.i("PhoneCallback", str);
    }

    @Override
    public final void onServiceStateChanged(ServiceState serviceState) {
        super.onServiceStateChanged(serviceState);
        // Any exception while building the message is swallowed, so nothing is logged for that
        // update.
        try {
            // Builds one multi-line message: the whole ServiceState, then operator long and short
            // names, numeric code, manual selection and roaming, each ending in a newline,
            // followed by the state name.
            String trace2 = "onServiceStateChanged: " + serviceState + "\n";
            String trace3 = trace2 + "onServiceStateChanged: getOperatorAlphaLong " + serviceState.getOperatorAlphaLong() + "\n";
            String trace4 = trace3 + "onServiceStateChanged: getOperatorAlphaShort " + serviceState.getOperatorAlphaShort() + "\n";
            String trace5 = trace4 + "onServiceStateChanged: getOperatorNumeric " + serviceState.getOperatorNumeric() + "\n";
            String message = trace5 + "onServiceStateChanged: getIsManualSelection " + serviceState.getIsManualSelection() + "\n";
            String message2 = message + "onServiceStateChanged: getRoaming " + serviceState.getRoaming() + "\n";
            String str;
            // Anything other than the four ServiceState STATE_ constants is logged as unknown.
            switch (serviceState.getState()) {
                case ServiceState.STATE_IN_SERVICE:
                    str = "STATE_IN_SERVICE";
                    break;
                case ServiceState.STATE_OUT_OF_SERVICE:
                    str = "STATE_OUT_OF_SERVICE";
                    break;
                case ServiceState.STATE_EMERGENCY_ONLY:
                    str = "STATE_EMERGENCY_ONLY";
                    break;
                case ServiceState.STATE_POWER_OFF:
                    str = "STATE_POWER_OFF";
                    break;
                default:
                    str = "UNKNOWN_STATE";
                    break;
            }
            Log.i("PhoneCallback", message2 + "onServiceStateChanged: " + str);
        } catch (Exception ex) {
        }
    }
}
