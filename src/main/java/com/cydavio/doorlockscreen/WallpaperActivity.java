/*
 * Background picker: nine buttons share this activity as their click listener. A tap stores the
 * chosen number, 1 to 9, under "selecttheme" in "SettingPreference" and then closes the screen.
 * The editor is created once in onCreate and reused for every tap, and commit() writes
 * synchronously before finish().
 */
package com.cydavio.doorlockscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class WallpaperActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shared by all nine buttons; its puts are only written out by the commit() in onClick.
     */
    public SharedPreferences.Editor editor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wallpaper);

        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(Color.BLACK);
        window.setNavigationBarColor(Color.BLACK);

        SharedPreferences prefs = this.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
        editor = prefs.edit();


        Button button1 = findViewById(R.id.bg1);
        Button button2 = findViewById(R.id.bg2);
        Button button3 = findViewById(R.id.bg3);
        Button button4 = findViewById(R.id.bg4);
        Button button5 = findViewById(R.id.bg5);
        Button button6 = findViewById(R.id.bg6);
        Button button7 = findViewById(R.id.bg7);
        Button button8 = findViewById(R.id.bg8);
        Button button9 = findViewById(R.id.bg9);


        Toast.makeText(this, "Tap to select Background", Toast.LENGTH_SHORT).show();

        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Example: tapping bg4 puts 4, commits it, shows the toast and finishes. Any other view id
     * returns before commit, so nothing is written and the activity stays open. The switch needs
     * R.id values to be constants, and the suppression silences the lint warning about that.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bg1:
                editor.putInt("selecttheme", 1);
                break;
            case R.id.bg2:
                editor.putInt("selecttheme", 2);
                break;
            case R.id.bg3:
                editor.putInt("selecttheme", 3);
                break;
            case R.id.bg4:
                editor.putInt("selecttheme", 4);
                break;
            case R.id.bg5:
                editor.putInt("selecttheme", 5);
                break;
            case R.id.bg6:
                editor.putInt("selecttheme", 6);
                break;
            case R.id.bg7:
                editor.putInt("selecttheme", 7);
                break;
            case R.id.bg8:
                editor.putInt("selecttheme", 8);
                break;
            case R.id.bg9:
                editor.putInt("selecttheme", 9);
                break;
            default:
                return;
        }
        // commit() blocks until the value is written, so the choice is stored before the activity
        // closes, unlike the apply() calls used elsewhere.
        editor.commit();
        Toast toast = Toast.makeText(getApplicationContext(), "Background Selected", Toast.LENGTH_LONG);
        toast.show();
        this.finish();
    }
}
