/*
 * Click handler that flips the sound setting in the settings activity's preferences and shows the
 * matching on or off icon.
 */
package app.lock;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.cydavio.doorlockscreen.LockSettingActivity;
import com.cydavio.doorlockscreen.R;

public final class SoundToggleListener implements View.OnClickListener {
    public final LockSettingActivity activity;

    public SoundToggleListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Default is true, so the first tap on a fresh install turns sound off and shows the of
        // drawable; apply saves asynchronously while the icon changes at once.
        boolean soundOn = this.activity.prefs.getBoolean("sound", true);
        SharedPreferences.Editor editor = this.activity.prefs.edit();
        ImageView soundImage;
        int resId;
        if (!soundOn) {
            editor.putBoolean("sound", true);
            editor.apply();
            soundImage = this.activity.soundIcon;
            resId = R.drawable.on;
        } else {
            editor.putBoolean("sound", false);
            editor.apply();
            soundImage = this.activity.soundIcon;
            resId = R.drawable.of;
        }
        soundImage.setImageResource(resId);
    }
}
