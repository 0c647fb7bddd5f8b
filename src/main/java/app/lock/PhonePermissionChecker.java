package app.lock;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public final class PhonePermissionChecker {
    public static Boolean hasPermission(Activity ac) {
        // checkSelfPermission exists only from API 23, so older devices always get false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ac.checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;
    }
}
