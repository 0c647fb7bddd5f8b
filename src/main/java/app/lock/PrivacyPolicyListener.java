/*
 * Click handler that opens the privacy policy web page in whatever app the system picks for the
 * link.
 */
package app.lock;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.cydavio.doorlockscreen.LockSettingActivity;

public final class PrivacyPolicyListener implements View.OnClickListener {
    public final LockSettingActivity activity;

    public PrivacyPolicyListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // If no app handles this URL, a toast says so.
        try {
            // ACTION_VIEW on an https URI leaves the choice of app to the system; startActivity
            // throws rather than returning false when none matches.
            this.activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://policy.example/2021/03/Privacy-policy.html")));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.activity, "No app can open the privacy policy", Toast.LENGTH_SHORT).show();
        }
    }
}
