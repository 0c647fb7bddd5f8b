/*
 * Shows the door lock screen as an overlay window, not as normal activity content, since
 * setContentView is never called. onCreate picks a window type by API level, attaches a
 * RelativeLayout built from activity_main through WindowManager, sets door images from the saved
 * theme and fills a ViewPager. The static instance and editor let other code reach this activity
 * and one shared preferences editor. onDestroy branches on the stored "index". At 0 it tears the
 * overlay down at once. At 1 it plays exit animations and the door sound, then removes the overlay
 * when the lockLayout1 animation ends.
 */
package com.cydavio.doorlockscreen;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import app.lock.ThreePageAdapter;

public class LockScreenActivity extends BaseActivity {

    /**
     * The application-context WindowManager that owns overlayLayout. Removal goes through this
     * same object.
     */
    public WindowManager windowManager;

    public static SharedPreferences.Editor editor;

    @SuppressLint({"StaticFieldLeak"})
    public static LockScreenActivity instance;

    public SharedPreferences preferences;

    public RelativeLayout lockLayout1;

    /**
     * The root view handed to WindowManager. Every view below is found inside it.
     */
    public RelativeLayout overlayLayout;

    public RelativeLayout lockLayout2;

    public ImageView handleImageView;

    /**
     * Created in onCreate and released on both onDestroy paths. On the index 1 path, release waits
     * for the animation end.
     */
    public MediaPlayer doorSound;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only clears the static field if it still points here, so a newer instance that already
        // set it stays reachable.
        if (instance == this) {
            instance = null;
        }
        // Any "index" other than 0 or 1 runs neither branch, and the overlay stays attached.
        if (this.preferences.getInt("index", 0) == 0) {
            MyApplication.screenLockSkipped = true;
            // Writes out, synchronously, any edits other code has queued on the shared static
            // editor.
            editor.commit();
            this.windowManager.removeView(this.overlayLayout);
            this.overlayLayout.removeAllViews();
            this.doorSound.release();
        } else if (this.preferences.getInt("index", 0) == 1) {
            // index is stored back as 0 synchronously before the exit animations start.
            editor.putInt("index", 0);
            editor.commit();
            MyApplication.screenLockSkipped = false;
            this.overlayLayout.findViewById(R.id.numberlayout).setVisibility(View.GONE);
            this.overlayLayout.findViewById(R.id.slidelayout).setVisibility(View.GONE);
            this.handleImageView.setVisibility(View.GONE);
            // Both door layouts animate out: lockLayout2 with animation2 and no callback,
            // lockLayout1 with animation1, whose end triggers the overlay removal.
            Animation animationLoadAnimation = AnimationUtils.loadAnimation(this, R.anim.animation2);
            animationLoadAnimation.setAnimationListener(new EmptyAnimationListener());
            this.lockLayout2.startAnimation(animationLoadAnimation);
            this.lockLayout2.setVisibility(View.GONE);
            Animation animationLoadAnimation2 = AnimationUtils.loadAnimation(this, R.anim.animation1);
            animationLoadAnimation2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationEnd(Animation animation) {
                    LockScreenActivity.this.finish();
                    LockScreenActivity.this.windowManager.removeView(LockScreenActivity.this.overlayLayout);
                    LockScreenActivity.this.overlayLayout.removeAllViews();
                    // A sound still playing releases its player when it ends.
                    if (LockScreenActivity.this.doorSound.isPlaying()) {
                        LockScreenActivity.this.doorSound.setOnCompletionListener(MediaPlayer::release);
                    } else {
                        LockScreenActivity.this.doorSound.release();
                    }
                }

                @Override
                public final void onAnimationRepeat(Animation animation) {
                }

                @Override
                public final void onAnimationStart(Animation animation) {
                }
            });
            this.lockLayout1.startAnimation(animationLoadAnimation2);
            this.lockLayout1.setVisibility(View.GONE);
            // Toggles the sound. A clip already playing is stopped, which leaves isPlaying false,
            // so the animation-end callback then releases the player at once. Otherwise it plays
            // only if "sound" is true, the default when unset.
            if (this.doorSound.isPlaying()) {
                this.doorSound.stop();
            } else if (this.preferences.getBoolean("sound", true)) {
                this.doorSound.start();
            }
        }
    }

    @Override
    public final void onPause() {
        // Marks the lock as skipped. After super.onPause it asks ActivityManager to move this task
        // back to the front, so leaving the screen brings it straight back.
        MyApplication.screenLockSkipped = true;
        super.onPause();
        ((ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).moveTaskToFront(getTaskId(), 0);
    }

    @Override
    public final void onResume() {
        // Set to true on resume as well as on pause. Only the index 1 exit path sets it to false.
        MyApplication.screenLockSkipped = true;
        super.onResume();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
        WindowManager.LayoutParams layoutParams;
        int i = Build.VERSION.SDK_INT;
        // The overlay window type and flags depend on the API level
        if (i > Build.VERSION_CODES.N_MR1 || i < Build.VERSION_CODES.M) {
            // Mapping by SDK level: 26 uses an application overlay with show-when-locked; 27 and
            // up use an application overlay with only layout-in-screen. Below 23 it falls into the
            // TYPE_SYSTEM_ERROR branch, and 23 to 25 use the TYPE_TOAST branch. For example, API
            // 24 fails both outer tests and gets TYPE_TOAST.
            if (i == Build.VERSION_CODES.O) {
                layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,PixelFormat.TRANSLUCENT);
            } else if (i >= Build.VERSION_CODES.O_MR1) {
                layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,PixelFormat.TRANSLUCENT);
            } else {
                // Reached only for SDK levels below 23 (M), since 26 and up are handled above.
                layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,PixelFormat.TRANSLUCENT);
            }
        } else {
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_TOAST,WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,PixelFormat.TRANSLUCENT);
        }
        this.windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        this.overlayLayout = new RelativeLayout(getBaseContext());
        // The same parameters are also applied to the activity's own window, not only to the
        // overlay.
        getWindow().setAttributes(layoutParams);
        // Inflates activity_main with overlayLayout as its parent, so the views become the
        // overlay's children.
        View.inflate(this, R.layout.activity_main, this.overlayLayout);
        try {
            // Any exception while attaching the overlay ends the whole process, so the lines below
            // run only with the overlay attached.
            this.windowManager.addView(this.overlayLayout, layoutParams);
        } catch (Exception e) {
            System.exit(0);
        }
        this.handleImageView = this.overlayLayout.findViewById(R.id.openscreenLock);
        this.handleImageView.setImageResource(R.drawable.door_handle);
        this.doorSound = MediaPlayer.create(this, R.raw.door_sound);
        this.preferences = getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
        // Static references let other code reach this activity and its editor. The activity is
        // cleared again in onDestroy.
        instance = this;
        // A fresh editor is made on each onCreate and replaces the static one seen by other code.
        editor = this.preferences.edit();
        this.lockLayout1 = this.overlayLayout.findViewById(R.id.mylock1);
        this.lockLayout2 = this.overlayLayout.findViewById(R.id.mylock2);
        ImageView imageView2 = this.overlayLayout.findViewById(R.id.zipImageView1);
        ImageView imageView3 = this.overlayLayout.findViewById(R.id.zipImageView2);
        // "selecttheme" defaults to 1. Values 1 to 9 pick the matching left and right door images,
        // so 4 gives door_left4 and door_right4. Any other value keeps the images from the layout.
        if (this.preferences.getInt("selecttheme", 1) == 1) {
            imageView2.setImageResource(R.drawable.door_left1);
        } else if (this.preferences.getInt("selecttheme", 1) == 2) {
            imageView2.setImageResource(R.drawable.door_left2);
        } else if (this.preferences.getInt("selecttheme", 1) == 3) {
            imageView2.setImageResource(R.drawable.door_left3);
        } else if (this.preferences.getInt("selecttheme", 1) == 4) {
            imageView2.setImageResource(R.drawable.door_left4);
        } else if (this.preferences.getInt("selecttheme", 1) == 5) {
            imageView2.setImageResource(R.drawable.door_left5);
        } else if (this.preferences.getInt("selecttheme", 1) == 6) {
            imageView2.setImageResource(R.drawable.door_left6);
        } else if (this.preferences.getInt("selecttheme", 1) == 7) {
            imageView2.setImageResource(R.drawable.door_left7);
        } else if (this.preferences.getInt("selecttheme", 1) == 8) {
            imageView2.setImageResource(R.drawable.door_left8);
        } else if (this.preferences.getInt("selecttheme", 1) == 9) {
            imageView2.setImageResource(R.drawable.door_left9);
        }
        if (this.preferences.getInt("selecttheme", 1) == 1) {
            imageView3.setImageResource(R.drawable.door_right1);
        } else if (this.preferences.getInt("selecttheme", 1) == 2) {
            imageView3.setImageResource(R.drawable.door_right2);
        } else if (this.preferences.getInt("selecttheme", 1) == 3) {
            imageView3.setImageResource(R.drawable.door_right3);
        } else if (this.preferences.getInt("selecttheme", 1) == 4) {
            imageView3.setImageResource(R.drawable.door_right4);
        } else if (this.preferences.getInt("selecttheme", 1) == 5) {
            imageView3.setImageResource(R.drawable.door_right5);
        } else if (this.preferences.getInt("selecttheme", 1) == 6) {
            imageView3.setImageResource(R.drawable.door_right6);
        } else if (this.preferences.getInt("selecttheme", 1) == 7) {
            imageView3.setImageResource(R.drawable.door_right7);
        } else if (this.preferences.getInt("selecttheme", 1) == 8) {
            imageView3.setImageResource(R.drawable.door_right8);
        } else if (this.preferences.getInt("selecttheme", 1) == 9) {
            imageView3.setImageResource(R.drawable.door_right9);
        }
        ThreePageAdapter threePageAdapter = new ThreePageAdapter(this);
        ViewPager viewPager = this.overlayLayout.findViewById(R.id.myViewPager);
        viewPager.setAdapter(threePageAdapter);
        // Opens the pager on index 1, the second page, rather than index 0.
        viewPager.setCurrentItem(1);
        // Hides the navigation bar in sticky immersive mode, so bars shown by a swipe hide again
        // by themselves.
        this.overlayLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
