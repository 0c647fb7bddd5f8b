/*
 * Settings screen for the lock. It shows on/off icons for two lock modes and for sound, and hands
 * each settings row a listener built with this activity. Lock state lives in the
 * "SettingPreference" file. There, "finishActivity" 2 means the lock runs and 1 means it is off,
 * "LockScreen" and "LockScreen1" flag the first and second mode, and "normalscreenlock" 10 marks
 * the second mode. LockPrefs.setLockEnabled and LockScreenService are kept in step with those
 * keys. Turning the first mode on goes through FirstPinCodeActivity and the launcher callback,
 * while the second mode switches directly. When overlay permission is missing, a dialog is shown
 * and onResume retries the pending toggle.
 */
package com.cydavio.doorlockscreen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.lock.DeveloperLinkListener;
import app.lock.FinishActivityListener;
import app.lock.LockPrefs;
import app.lock.LockSettingOptionListener;
import app.lock.LockSettingToggleListener;
import app.lock.NoOpClickListener;
import app.lock.OpenDeveloperPageClickListener;
import app.lock.OpenPinCodeClickListener;
import app.lock.OpenWallpaperClickListener;
import app.lock.OverlayPermissionListener;
import app.lock.PhonePermissionChecker;
import app.lock.PrivacyPolicyListener;
import lock.RateAppClickListener;
import lock.RateAppListener;
import app.lock.RestartActivityListener;
import app.lock.SetPasswordClickListener;
import lock.ShareAppClickListener;
import app.lock.SoundToggleListener;

import java.util.Objects;

public class LockSettingActivity extends AppCompatActivity {
    /**
     * Requested in onCreate with request code 100 when PhonePermissionChecker reports it missing;
     * onRequestPermissionsResult looks only at the first grant result.
     */
    public static final String[] REQUIRED_PERMISSIONS = { Manifest.permission.READ_PHONE_STATE };
    /**
     * Registered in onCreate, which is early enough for registerForActivityResult;
     * toggleScreenLock launches FirstPinCodeActivity through it.
     */
    public ActivityResultLauncher<Intent> permissionLauncher;

    public LockSettingActivity instance;
    public ImageView lockIcon;
    public RelativeLayout changeKeyLayout;
    public RelativeLayout backgroundLayout;
    public RelativeLayout rateAppLayout;
    public RelativeLayout shareAppLayout;
    public RelativeLayout moreAppsLayout;
    public RelativeLayout privacyLayout;
    public RelativeLayout defaultLockLayout;
    public RelativeLayout normalScreenLockLayout;
    public ImageView lockIconNormal;
    public ImageView soundIcon;
    public RelativeLayout screenLockLayout;
    public RelativeLayout soundLayout;
    public InterstitialAd mInterstitialAd;
    /**
     * The codes match the mode values passed to showPermissionDialog. onResume resets the field to
     * 0 only once the overlay permission is found granted, so a pending value keeps bringing the
     * dialog back on each resume while the permission is still refused.
     */
    public int pendingAction = 0; // 0: none, 1: toggleScreenLock pending, 5: toggleSecondLock pending

    /**
     * Cached copy of "finishActivity", default 1. onCreate and the launcher callback reread it,
     * but the toggle methods write the preference without updating this field.
     */
    public int lockMode;

    /**
     * The "SettingPreference" file, opened by the same name in PinCodeActivity, WallpaperActivity
     * and ScreenStateReceiver, so all of them share these keys.
     */
    public SharedPreferences prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        // The load finishes asynchronously. Until then, or after a failed load, the field stays
        // null and onSecondLockClicked skips the ad.
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });

        instance = this;

        setContentView(R.layout.ads_in_prefs);

        Window window = this.getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status and navigation bar
        // colours set on the next two lines.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
        window.setNavigationBarColor(Color.BLACK);

        // Runtime permission requests exist only from API 23 (M); the answer arrives in
        // onRequestPermissionsResult with code 100.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (!PhonePermissionChecker.hasPermission(this))) {
            this.requestPermissions(REQUIRED_PERMISSIONS, 100);
        }

        AdView adView = findViewById(R.id.adView);
        com.google.android.gms.ads.AdRequest adRequest1 = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest1);

        prefs = getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
        // With the key missing, the default 1 starts a fresh install with the lock off. The value
        // decides below whether the service is started and which icon is lit.
        lockMode = prefs.getInt("finishActivity", 1);

        lockIcon = findViewById(R.id.lock_off_on);
        lockIconNormal = findViewById(R.id.lock_off_on_normall);
        soundIcon = findViewById(R.id.sound_off_on);
        normalScreenLockLayout = findViewById(R.id.normalscreenlock);
        screenLockLayout = findViewById(R.id.screenlock);
        soundLayout = findViewById(R.id.sound);
        changeKeyLayout = findViewById(R.id.changekey);
        backgroundLayout = findViewById(R.id.background);
        defaultLockLayout = findViewById(R.id.default_lock);
        rateAppLayout = findViewById(R.id.rateapp);
        moreAppsLayout = findViewById(R.id.moreapp);
        shareAppLayout = findViewById(R.id.shareapp);
        privacyLayout = findViewById(R.id.privacy);


        // Runs when FirstPinCodeActivity returns. Any result other than RESULT_OK, such as backing
        // out, leaves prefs and icons unchanged.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {

            if (result.getResultCode() == RESULT_OK) {
                // With the key missing, the default true lights the first-mode icon.
                if (prefs.getBoolean("LockScreen", true)) {

                    lockIcon.setImageResource(R.drawable.on);
                }

                SharedPreferences.Editor editor = prefs.edit();
                // normalscreenlock 1 makes ScreenStateReceiver open LockScreenActivity, and the
                // second-mode icon is cleared to match.
                editor.putInt("normalscreenlock", 1);
                editor.apply();
                lockIconNormal.setImageResource(R.drawable.of);
                // Reread so that a value written while FirstPinCodeActivity was in front is seen;
                // the service is started only when it reads 2.
                lockMode = prefs.getInt("finishActivity", 1);

                // Example: if the stored value is 1, nothing below runs and the service stays
                // stopped, even after RESULT_OK.
                if (lockMode == 2) {
                    SharedPreferences.Editor editor1 = prefs.edit();
                    editor1.putBoolean("LockScreen1", false);
                    editor1.apply();
                    lockIconNormal.setImageResource(R.drawable.of);
                    // On API 25 (N_MR1) and up the overlay permission decides; on older versions
                    // the else branch starts the service without checking it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1){

                        // Without overlay permission the lock is rolled back (LockScreen false,
                        // finishActivity 1, LockPrefs off). The activity then restarts itself, so
                        // every icon is redrawn from the reset prefs.
                        if (!Settings.canDrawOverlays(this)) {
                            SharedPreferences.Editor editor2 = prefs.edit();
                            editor2.putBoolean("LockScreen", false);
                            editor2.apply();
                            lockIcon.setImageResource(R.drawable.of);
                            SharedPreferences.Editor editor3 = prefs.edit();
                            editor3.putInt("finishActivity", 1);
                            editor3.apply();
                            LockPrefs.setLockEnabled(this, false);

                            Intent intent = new Intent();
                            intent.setClass(this, getClass());
                            startActivity(intent);
                            this.finish();
                            Toast.makeText(getApplicationContext(), "Allow Permission to Enable Lock Screen", Toast.LENGTH_LONG)
                                    .show();
                        } else {
                            LockPrefs.setLockEnabled(this, true);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // From API 26 (O) a service started from the background must be
                                // started as a foreground service, so startForegroundService is
                                // used there and startService below it; the same split repeats
                                // further down.
                                startForegroundService(new Intent(this, LockScreenService.class));
                            } else {
                                startService(new Intent(this, LockScreenService.class));
                            }
                        }
                    } else {
                        LockPrefs.setLockEnabled(this, true);
                        startService(new Intent(this, LockScreenService.class));
                    }
                }
            }
        });

        // Any exception from here on ends onCreate early, leaving the later listeners unset and
        // the icons at their layout defaults.
        try {
            normalScreenLockLayout.setOnClickListener(new LockSettingToggleListener(this));
            screenLockLayout.setOnClickListener(new LockSettingOptionListener(this));
            soundLayout.setOnClickListener(new SoundToggleListener(this));
            changeKeyLayout.setOnClickListener(new OpenPinCodeClickListener(this));
            backgroundLayout.setOnClickListener(new OpenWallpaperClickListener(this));
            defaultLockLayout.setOnClickListener(new SetPasswordClickListener(this));
            rateAppLayout.setOnClickListener(new RateAppClickListener(this));
            shareAppLayout.setOnClickListener(new ShareAppClickListener(this));
            moreAppsLayout.setOnClickListener(new OpenDeveloperPageClickListener(this));
            privacyLayout.setOnClickListener(new PrivacyPolicyListener(this));

            // While the lock runs (mode 2), the service is started again each time this screen is
            // created. normalscreenlock picks the lit icon: 10 lights the second mode, any other
            // value lights the first.
            if (lockMode == 2) {
                LockPrefs.setLockEnabled(this, true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(new Intent(this, LockScreenService.class));
                } else {
                    startService(new Intent(this, LockScreenService.class));
                }
                if (prefs.getInt("normalscreenlock", 1) == 10){
                    lockIconNormal.setImageResource(R.drawable.on);
                }
                else {
                    lockIcon.setImageResource(R.drawable.on);
                }
            } else {
                // With the lock off, value 1 clears the second-mode icon and any other value
                // clears the first-mode icon; only one of the two icons is touched.
                if (prefs.getInt("normalscreenlock", 1) == 1){
                    lockIconNormal.setImageResource(R.drawable.of);
                }
                else {
                    lockIcon.setImageResource(R.drawable.of);
                }
            }
            // The sound flag defaults to true, so a fresh install shows sound on.
            if (prefs.getBoolean("sound", true)) {

                soundIcon.setImageResource(R.drawable.on);
            } else {

                soundIcon.setImageResource(R.drawable.of);
            }
        } catch (Exception err1) {
            return;
        }
    }

    /**
     * Handles only request code 100 from onCreate, and only its first result; an empty result
     * array is ignored. On denial it shows a dialog whose buttons are bound to
     * RestartActivityListener and NoOpClickListener.INSTANCE.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100 && grantResults.length > 0) {
            boolean unavailable = grantResults[0] != PackageManager.PERMISSION_GRANTED;
            if (unavailable) {
                androidx.appcompat.app.AlertDialog.Builder customExceptionDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
                customExceptionDialog.setTitle(R.string.app_name)
                        .setMessage(this.getString(R.string.permissions_denial))
                        .setPositiveButton(R.string.allow, new RestartActivityListener(this))
                        .setNegativeButton(R.string.dismiss, NoOpClickListener.INSTANCE)
                        .create()
                        .show();
            }
        }
    }

    // --- Onclick actions ---
    public static void onSecondLockClicked(LockSettingActivity activity) {
        // When an interstitial is loaded it is shown first. The toggle logic below runs right
        // after show() is called, without waiting for the ad to be dismissed.
        if (activity.mInterstitialAd != null) {
            activity.mInterstitialAd.show(activity);
        }

        // The overlay check runs on API 25 and up, except API 26 (O), where toggleSecondLock opens
        // the overlay settings page itself. Example: on API 30 without the permission, the dialog
        // opens with mode 5 and no prefs change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && Build.VERSION.SDK_INT != Build.VERSION_CODES.O && !Settings.canDrawOverlays(activity)) {
            activity.showPermissionDialog(5);
        } else {
            activity.toggleSecondLock();
        }
    }

    /**
     * Same version test as onSecondLockClicked, but with mode 1 and no ad. On API 26 the check is
     * skipped and toggleScreenLock runs even without overlay permission.
     */
    public static void onScreenLockClicked(LockSettingActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && Build.VERSION.SDK_INT != Build.VERSION_CODES.O && !Settings.canDrawOverlays(activity)) {
            activity.showPermissionDialog(1);
        } else {
            activity.toggleScreenLock();
        }
    }

    // --- Helpers ---

    public final void toggleScreenLock() {
        // Off-to-on writes nothing here: it only launches FirstPinCodeActivity, and the launcher
        // callback in onCreate completes the change. On-to-off is immediate: LockScreen false,
        // finishActivity 1, LockPrefs off, service stopped. The default false counts a missing key
        // as off.
        if (!prefs.getBoolean("LockScreen", false)) {
            Intent intent = new Intent(this, FirstPinCodeActivity.class);
            permissionLauncher.launch(intent);
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("LockScreen", false);
            editor.apply();
            lockIcon.setImageResource(R.drawable.of);
            SharedPreferences.Editor editor1 = prefs.edit();
            editor1.putInt("finishActivity", 1);
            editor1.apply();
            LockPrefs.setLockEnabled(this, false);
            stopService(new Intent(this, LockScreenService.class));
        }
    }

    public final void toggleSecondLock() {
        // On API 26 alone, a missing overlay permission opens the system settings page for this
        // package. The toggle below still runs at once, without waiting for the user's choice.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intentOverlay = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivity(intentOverlay);
            }
        }

        // Turning the second mode on also clears the first mode's flag and icon. It then writes
        // finishActivity 2 and normalscreenlock 10, so ScreenStateReceiver opens
        // ZipperLockActivityFinal on the next screen-off.
        if (!prefs.getBoolean("LockScreen1", false)) {
            SharedPreferences.Editor editor1 = prefs.edit();
            editor1.putBoolean("LockScreen", false);
            editor1.apply();
            lockIcon.setImageResource(R.drawable.of);
            SharedPreferences.Editor editor2 = prefs.edit();
            editor2.putBoolean("LockScreen1", true);
            editor2.apply();
            lockIconNormal.setImageResource(R.drawable.on);
            SharedPreferences.Editor editor3 = prefs.edit();
            editor3.putInt("finishActivity", 2);
            editor3.apply();
            SharedPreferences.Editor editor4 = prefs.edit();
            editor4.putInt("normalscreenlock", 10);
            editor4.apply();
            LockPrefs.setLockEnabled(this, true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, LockScreenService.class));
            } else {
                startService(new Intent(this, LockScreenService.class));
            }
        } else {
            // Turning it off resets finishActivity to 1 and stops the service but leaves
            // normalscreenlock at 10. On the next onCreate, that value makes the first-mode icon
            // the one that gets cleared, since it is not 1.
            SharedPreferences.Editor editor5 = prefs.edit();
            editor5.putBoolean("LockScreen1", false);
            editor5.apply();
            lockIconNormal.setImageResource(R.drawable.of);
            SharedPreferences.Editor editor6 = prefs.edit();
            editor6.putInt("finishActivity", 1);
            editor6.apply();
            LockPrefs.setLockEnabled(this, false);
            stopService(new Intent(this, LockScreenService.class));
        }
    }

    /**
     * Builds a black dialog with a centred custom title and one positive button, whose
     * OverlayPermissionListener receives mode (1 or 5 in this class). All button styling follows
     * show(), because getButton returns the buttons only after the dialog has been shown. Any
     * exception, such as a null window caught by requireNonNull, just drops the dialog.
     */
    @SuppressLint("SetTextI18n")
    public final void showPermissionDialog(int mode) {
        try {
            AlertDialog showMyDialogBox = new AlertDialog.Builder(this).create();
            showMyDialogBox.setCancelable(true);
            TextView title = new TextView(this);
            title.setText("" + this.getApplicationContext().getString(R.string.app_name));
            title.setGravity(Gravity.CENTER_HORIZONTAL);
            title.setTextSize(20);
            title.setPadding(10, 25, 10, 10);
            title.setTextColor(Color.WHITE);
            showMyDialogBox.setCustomTitle(title);
            showMyDialogBox.setMessage("\n" + this.getApplicationContext().getString(R.string.grant_permission_message) + "\n");
            Objects.requireNonNull(showMyDialogBox.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.BLACK));

            String buttonText = this.getApplicationContext().getString(R.string.enable_permission);
            showMyDialogBox.setButton(DialogInterface.BUTTON_POSITIVE, buttonText, new OverlayPermissionListener(this, mode));

            showMyDialogBox.show();
            Button btn = showMyDialogBox.getButton(AlertDialog.BUTTON_POSITIVE);
            btn.setBackgroundColor(Color.rgb(46, 107, 204));
            showMyDialogBox.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
            btn.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            btn.setTextSize(15);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            layoutParams.setMargins(20, 10, 20, 20);
            btn.setLayoutParams(layoutParams);
        } catch (Exception err) {
            return;
        }
    }

    /**
     * Replaces the default back behaviour with an exit dialog and never calls super.onBackPressed,
     * so closing is left to the FinishActivityListener on the exit button. If building the dialog
     * throws, pressing back does nothing at all.
     */
    @Override
    public final void onBackPressed() {
        // Ask before exiting the app
        try {
            AlertDialog showMyDialogBox2 = new AlertDialog.Builder(this).create();
            showMyDialogBox2.setCancelable(true);
            TextView title1 = new TextView(this);
            title1.setText("" + this.getApplicationContext().getString(R.string.app_name));
            title1.setGravity(Gravity.CENTER_HORIZONTAL);
            title1.setTextSize(20);
            title1.setPadding(10, 25, 10, 10);
            title1.setTextColor(Color.WHITE);
            showMyDialogBox2.setCustomTitle(title1);
            showMyDialogBox2.setMessage("\n" + this.getApplicationContext().getString(R.string.doyouexit) + "\n");
            Objects.requireNonNull(showMyDialogBox2.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            String buttonText;
            DialogInterface.OnClickListener listener;

            // end_rate_app picks the positive button: value 1, the default, binds RateAppListener
            // with the rate_app label, and any other value binds DeveloperLinkListener with the
            // more_apps label.
            if (prefs.getInt("end_rate_app", 1) == 1) {
                buttonText = this.getApplicationContext().getString(R.string.rate_app);
                listener = new RateAppListener(this);
            } else {
                buttonText = this.getApplicationContext().getString(R.string.more_apps);
                listener = new DeveloperLinkListener(this);
            }

            showMyDialogBox2.setButton(DialogInterface.BUTTON_POSITIVE, buttonText, listener);
            showMyDialogBox2.setButton(DialogInterface.BUTTON_NEGATIVE, this.getApplicationContext().getString(R.string.exit), new FinishActivityListener(this));

            showMyDialogBox2.show();
            Button btn1 = showMyDialogBox2.getButton(AlertDialog.BUTTON_NEGATIVE);
            btn1.setBackgroundColor(Color.rgb(46, 107, 204));
            Button btn2 = showMyDialogBox2.getButton(AlertDialog.BUTTON_POSITIVE);
            btn2.setBackgroundColor(Color.rgb(46, 107, 204));
            showMyDialogBox2.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
            showMyDialogBox2.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
            btn1.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            btn2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            btn1.setTextSize(15);
            btn2.setTextSize(15);
            btn1.setPadding(20, 0, 20, 0);

            // One LayoutParams object is shared by both buttons, so a later change to it affects
            // both.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.setMargins(20, 20, 20, 20);
            btn2.setLayoutParams(layoutParams);
            btn1.setLayoutParams(layoutParams);
        } catch (Exception err2) {
            return;
        }
    }

    /**
     * Retries a toggle held back for the overlay permission. With pendingAction 1 or 5 and the
     * permission now granted, it resets the field to 0 and runs the matching toggle. If the
     * permission is still missing, the dialog is shown again with the same code. A value of 0, any
     * other value, or an API below 25 does nothing.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (this.pendingAction == 1) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return;
            if (Settings.canDrawOverlays(this)) {
                this.pendingAction = 0;
                toggleScreenLock();
                return;
            }
        } else if (this.pendingAction == 5) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return;
            if (Settings.canDrawOverlays(this)) {
                this.pendingAction = 0;
                toggleSecondLock();
                return;
            }
        } else return;

        // Reached only for 1 or 5 without permission, so the ternary maps 1 to 1 and 5 to 5;
        // pendingAction itself is left unchanged.
        int nextAction = (this.pendingAction == 1) ? 1 : 5;
        showPermissionDialog(nextAction);
    }
}
