package app.lock;

import android.app.Activity;
import android.os.Build;

public final class PhonePermissionChecker {
    public static Boolean hasPermission(Activity ac) {
        // checkSelfPermission exists only from API 23, so older devices always get false. A result
        // of 0 means granted.
        return Build.VERSION.SDK_INT >= 23 && ac.checkSelfPermission("android.permission.READ_PHONE_STATE") == 0;
    }
}
