package app.lock;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cydavio.doorlockscreen.LockSettingActivity;

public final class PrivacyPolicyListener implements View.OnClickListener {
    public final LockSettingActivity activity;

    public PrivacyPolicyListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The catch retries the identical intent. If no app handles this URL, the retry throws
        // ActivityNotFoundException again and it leaves onClick.
        try {
            this.activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://policy.example/2021/03/Privacy-policy.html")));
        } catch (ActivityNotFoundException e) {
            this.activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://policy.example/2021/03/Privacy-policy.html")));
        }
    }
}
