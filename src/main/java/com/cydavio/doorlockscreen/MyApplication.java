package com.cydavio.doorlockscreen;

import android.app.Application;

public class MyApplication extends Application {

    /**
     * Set while a lock screen shows. Static, so it returns to false whenever the process restarts.
     */
    public static boolean screenLockSkipped = false;

    // When set, the screen-off broadcast does not open the lock screen
    public static boolean serviceStoppedForCall = false;
}
