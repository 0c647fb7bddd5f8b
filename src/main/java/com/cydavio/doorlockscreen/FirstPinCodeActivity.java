/*
 * Sets up the PIN-code screen. It paints the system bars black and, on API 25 and up, opens the
 * overlay-permission settings page if this app may not draw overlays. It then stores "LockScreen"
 * as false and "finishActivity" as 1 in the "SettingPreference" file and shows a SinglePageAdapter
 * in the ViewPager. The activity does not wait for the permission page and goes on with its setup
 * at once.
 */
package com.cydavio.doorlockscreen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import app.lock.SinglePageAdapter;

public class FirstPinCodeActivity extends BaseActivity {

    public SharedPreferences preferences;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_changepin);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
        window.setNavigationBarColor(Color.BLACK);
        // canDrawOverlays is only checked from N_MR1 (API 25) up, so on lower levels the settings
        // page is never opened here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && !Settings.canDrawOverlays(this)) {
            // The "package:<name>" data URI opens the overlay-permission screen for this app
            // itself rather than the full list of apps.
            startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(new StringBuilder("package:").append(getPackageName()).toString())));
        }
        this.preferences = getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
        // Two separate editors each write one key with apply, which saves asynchronously. Both
        // keys land in the same "SettingPreference" file read elsewhere under that name.
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("LockScreen", false);
        editor.apply();
        SharedPreferences.Editor editor2 = this.preferences.edit();
        editor2.putInt("finishActivity", 1);
        editor2.apply();
        SinglePageAdapter singlePageAdapter = new SinglePageAdapter(this);
        ViewPager viewPager = findViewById(R.id.myViewPager);
        viewPager.setAdapter(singlePageAdapter);
        // Opens on page index 1, the second page, rather than index 0.
        viewPager.setCurrentItem(1);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
