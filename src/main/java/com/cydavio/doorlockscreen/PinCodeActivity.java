/*
 * Shows the PIN-change screen as a ViewPager filled by SinglePageAdapter and opened at index 1. On
 * creation it writes finishActivity 3 to "SettingPreference", a value for which
 * LockSettingActivity does not start the lock service, since only 2 does.
 */
package com.cydavio.doorlockscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.lock.SinglePageAdapter;

public class PinCodeActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_changepin);

        SharedPreferences prefs = this.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);

        SharedPreferences.Editor p = prefs.edit();
        p.putInt("finishActivity", 3);
        p.apply();

        ViewPager viewPager = this.findViewById(R.id.myViewPager);
        SinglePageAdapter singePageAdapter = new SinglePageAdapter(this);
        viewPager.setAdapter(singePageAdapter);
        viewPager.setCurrentItem(1);
    }
}
