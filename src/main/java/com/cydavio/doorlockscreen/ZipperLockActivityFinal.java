/*
 * Shows a full-screen lock overlay with a clock and two themed door images, and wires touches on
 * the handle image to ZipperTouchListener. onCreate inflates the layout into rootLayout and adds
 * it straight to the WindowManager with version-dependent overlay parameters. It then starts
 * minute-tick clock updates and posts one task after 999 ms. The instance and lockState fields are
 * shared statically. onDestroy turns lockState into MyApplication.screenLockSkipped, true while it
 * is still 0, and removes the overlay; onPause and onResume set that flag to true, and onPause
 * also pulls the task back to the front.
 */
package com.cydavio.doorlockscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import app.lock.ClockTextUpdater;
import app.lock.DelayedRepeatTask;
import app.lock.TimeTickReceiver;
import app.lock.ZipperTouchListener;

public class ZipperLockActivityFinal extends Activity {

    /**
     * Owns the overlay that holds rootLayout; onDestroy removes the view through this same
     * manager.
     */
    public android.view.WindowManager windowManager;

    /**
     * Root of the overlay; it is added to the WindowManager directly, so it sits outside the
     * activity's own content.
     */
    public android.widget.RelativeLayout rootLayout;

    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this activity, so an
     * older activity's teardown cannot wipe a newer one.
     */
    @SuppressLint("StaticFieldLeak")
    public static ZipperLockActivityFinal instance;



    public android.widget.TextView timeView;

    public android.widget.TextView dateView;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, or
     * unregisterReceiver throws IllegalArgumentException.
     */
    public TimeTickReceiver timeTickReceiver;

    public android.content.IntentFilter timeFilter;

    public android.media.MediaPlayer doorSound;


    public android.widget.ImageView handleImage;


    /**
     * Reset to 0 in each onCreate; onDestroy reads it, treating 0 as skipped and any other value
     * as not skipped.
     */
    public static int lockState;


    /**
     * SettingPreference store; its selecttheme int picks the door images.
     */
    public SharedPreferences prefs;

    /**
     * Found in the inflated overlay during onCreate; this class does not read these layouts again.
     */
    public android.widget.RelativeLayout mylock1Layout;

    public android.widget.RelativeLayout mylock2Layout;

    public android.widget.RelativeLayout clockLayout;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        android.view.WindowManager.LayoutParams layoutParams;
        android.view.Window window = getWindow();
        // Needed for setStatusBarColor on the next line to take effect.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);

        // The overlay window type and flags that are allowed depend on the platform version
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.N_MR1 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Versions M through N_MR1 use TYPE_TOAST and ask both to dismiss the keyguard and to
            // show over it.
            layoutParams = new android.view.WindowManager.LayoutParams((android.view.WindowManager.LayoutParams.TYPE_TOAST), (android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED), PixelFormat.TRANSLUCENT);
        } else if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            // On O, TYPE_APPLICATION_OVERLAY is used and the keyguard-dismiss flag is dropped.
            layoutParams = new android.view.WindowManager.LayoutParams(
                    ((android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)), (android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED), PixelFormat.TRANSLUCENT);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
            // From O_MR1 on, FLAG_LAYOUT_IN_SCREEN is the only flag kept.
            layoutParams = new android.view.WindowManager.LayoutParams(android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        } else {
            // Below M, TYPE_SYSTEM_ERROR with the same three flags as the M to N_MR1 branch.
            layoutParams = new android.view.WindowManager.LayoutParams((android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ERROR),
                    (android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | android.view.WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                            | android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED), PixelFormat.TRANSLUCENT);
        }

        windowManager = ((android.view.WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
        rootLayout = new android.widget.RelativeLayout(getBaseContext());
        // The same parameters are applied to the activity's own window, so it carries the same
        // flags as the overlay.
        getWindow().setAttributes(layoutParams);
        // Inflated before addView and before the findViewById calls below, which search rootLayout
        // rather than the activity window.
        View.inflate(this, R.layout.activity_transparent, rootLayout);
        // Overlay window types need the overlay permission to be granted; if it is missing, this
        // call throws.
        windowManager.addView(rootLayout, layoutParams);
        instance = this;
        lockState = 0;

        timeView = rootLayout.findViewById(R.id.tvTime);
        dateView = rootLayout.findViewById(R.id.tvDate);
        android.graphics.Typeface t = Typeface.createFromAsset(getAssets(), "HelveticaNeue-Thin.otf");
        timeView.setTypeface(t);

        timeFilter = new android.content.IntentFilter();
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeTickReceiver = new TimeTickReceiver(timeView, dateView);
        // ACTION_TIME_TICK arrives once per minute, so without the updateClock call below the text
        // would not refresh until the next minute boundary.
        registerReceiver(timeTickReceiver, timeFilter);

        android.os.Handler handler = new android.os.Handler();
        ClockTextUpdater clockTextUpdater = new ClockTextUpdater(timeView, dateView);
        clockTextUpdater.updateClock();

        Runnable runnable = new DelayedRepeatTask(this);
        // Posted once on this thread's Handler with a 999 ms delay; any repetition is left to
        // DelayedRepeatTask.
        handler.postDelayed(runnable, 999);

        handleImage = rootLayout.findViewById(R.id.openscreenLock);
        mylock1Layout = rootLayout.findViewById(R.id.mylock1);
        mylock2Layout = rootLayout.findViewById(R.id.mylock2);
        clockLayout = rootLayout.findViewById(R.id.abc);

        android.widget.ImageView openscreenZipperL = rootLayout.findViewById(R.id.zipImageView1);
        android.widget.ImageView openscreenZipperR = rootLayout.findViewById(R.id.zipImageView2);

        prefs = getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
        // selecttheme defaults to 1; values 1 to 9 choose door_leftN here and the matching
        // door_rightN below, and any other value leaves both images as the layout set them.
        if (prefs.getInt("selecttheme", 1) == 1) {
            openscreenZipperL.setImageResource(R.drawable.door_left1);
        } else if (prefs.getInt("selecttheme", 1) == 2) {
            openscreenZipperL.setImageResource(R.drawable.door_left2);
        } else if (prefs.getInt("selecttheme", 1) == 3) {
            openscreenZipperL.setImageResource(R.drawable.door_left3);
        } else if (prefs.getInt("selecttheme", 1) == 4) {
            openscreenZipperL.setImageResource(R.drawable.door_left4);
        } else if (prefs.getInt("selecttheme", 1) == 5) {
            openscreenZipperL.setImageResource(R.drawable.door_left5);
        } else if (prefs.getInt("selecttheme", 1) == 6) {
            openscreenZipperL.setImageResource(R.drawable.door_left6);
        } else if (prefs.getInt("selecttheme", 1) == 7) {
            openscreenZipperL.setImageResource(R.drawable.door_left7);
        } else if (prefs.getInt("selecttheme", 1) == 8) {
            openscreenZipperL.setImageResource(R.drawable.door_left8);
        } else if (prefs.getInt("selecttheme", 1) == 9) {
            openscreenZipperL.setImageResource(R.drawable.door_left9);
        }

        if (prefs.getInt("selecttheme", 1) == 1) {
            openscreenZipperR.setImageResource(R.drawable.door_right1);
        } else if (prefs.getInt("selecttheme", 1) == 2) {
            openscreenZipperR.setImageResource(R.drawable.door_right2);
        } else if (prefs.getInt("selecttheme", 1) == 3) {
            openscreenZipperR.setImageResource(R.drawable.door_right3);
        } else if (prefs.getInt("selecttheme", 1) == 4) {
            openscreenZipperR.setImageResource(R.drawable.door_right4);
        } else if (prefs.getInt("selecttheme", 1) == 5) {
            openscreenZipperR.setImageResource(R.drawable.door_right5);
        } else if (prefs.getInt("selecttheme", 1) == 6) {
            openscreenZipperR.setImageResource(R.drawable.door_right6);
        } else if (prefs.getInt("selecttheme", 1) == 7) {
            openscreenZipperR.setImageResource(R.drawable.door_right7);
        } else if (prefs.getInt("selecttheme", 1) == 8) {
            openscreenZipperR.setImageResource(R.drawable.door_right8);
        } else if (prefs.getInt("selecttheme", 1) == 9) {
            openscreenZipperR.setImageResource(R.drawable.door_right9);
        }

        handleImage.setImageResource(R.drawable.door_handle);
        // The player is released in onDestroy.
        doorSound = android.media.MediaPlayer.create(this, R.raw.door_sound);

        ZipperTouchListener zipperTouchListener = new ZipperTouchListener(this);
        handleImage.setOnTouchListener(zipperTouchListener);

        // Immersive sticky hides the navigation bar and lets it reappear only briefly after a
        // swipe; the layout flags lay content out as if the bar were already hidden.
        rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both branches release the player; only the flag differs, true while lockState is still 0
        // and false otherwise.
        if (lockState == 0) {
            MyApplication.screenLockSkipped = true;
            doorSound.release();
        } else {
            MyApplication.screenLockSkipped = false;
            doorSound.release();
        }

        unregisterReceiver(timeTickReceiver);
        // The overlay belongs to the WindowManager, not the activity, so it has to be removed here
        // or it would stay on screen after the activity ends.
        windowManager.removeView(rootLayout);
        rootLayout.removeAllViews();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public final void onPause() {
        // Marks the lock as skipped, then moveTaskToFront with this task's id brings the lock back
        // above whatever paused it; that call needs the REORDER_TASKS permission.
        MyApplication.screenLockSkipped = true;
        super.onPause();
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);

        activityManager.moveTaskToFront(getTaskId(), 0);
    }

    @Override
    public final void onResume() {
        // Sets the same flag as onPause, so a resume also leaves it true.
        MyApplication.screenLockSkipped = true;
        super.onResume();
    }
}
