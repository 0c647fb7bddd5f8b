/*
 * Drives a four-digit PIN pad that either sets a new passcode, typed twice to confirm, or checks a
 * typed passcode against the stored one. Digit listeners such as PinNineListener raise count and
 * then call onDigitPressed, which writes the digit into the slot count names and, on the fourth
 * digit, joins the four slots into the PIN. The stored finishActivity value picks the mode: 3 or 1
 * sets a code, any other value verifies. count, entryStep and firstPassStr carry state between
 * presses, and a loaded interstitial ad may be shown just before the hosting activity finishes.
 */
package app.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydavio.doorlockscreen.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class PinEntryView extends RelativeLayout {
    /**
     * Static, so all PinEntryView instances share it, and each new view's constructor replaces it
     * with an editor for the SettingPreference file.
     */
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Written by InterstitialAdCallback; null until the ad loads and after a failed load.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * First of the two entries while a new code is being set; compared with the second entry.
     */
    public String firstPassStr;
    /**
     * 1-based slot for the current digit; listeners increment it before each onDigitPressed call,
     * so 0 means no digit yet.
     */
    public int count = 0;
    /**
     * 0 while the first entry of a new code is typed, 1 while the confirming entry is typed; not
     * used in verify mode.
     */
    public int entryStep = 0;
    public Context context;
    public SharedPreferences prefs;
    public TextView tvPasscode;
    public EditText txt0;
    public EditText txt1;
    public EditText txt2;
    public EditText txt3;

    public PinEntryView(Context context) {
        super(context);
        this.context = context;
        // This private file holds code, finishActivity, normalscreenlock and LockScreen;
        // LockPhoneStateListener reads normalscreenlock from it too.
        this.prefs = context.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
        prefsEditor = this.prefs.edit();
        RelativeLayout relativeLayout = (RelativeLayout) View.inflate(getContext(), R.layout.twelve_key_entry, null);
        addView(relativeLayout);
        this.tvPasscode = (TextView) findViewById(R.id.tv_passcode);
        this.txt0 = (EditText) findViewById(R.id.password01);
        this.txt1 = (EditText) findViewById(R.id.password02);
        this.txt2 = (EditText) findViewById(R.id.password03);
        this.txt3 = (EditText) findViewById(R.id.password04);
        TextView textView = (TextView) findViewById(R.id.one);
        TextView textView2 = (TextView) findViewById(R.id.two);
        TextView textView3 = (TextView) findViewById(R.id.three);
        TextView textView4 = (TextView) findViewById(R.id.four);
        TextView textView5 = (TextView) findViewById(R.id.five);
        TextView textView6 = (TextView) findViewById(R.id.six);
        TextView textView7 = (TextView) findViewById(R.id.seven);
        TextView textView8 = (TextView) findViewById(R.id.eight);
        TextView textView9 = (TextView) findViewById(R.id.nine);
        TextView textView10 = (TextView) findViewById(R.id.zero);
        TextView textView11 = (TextView) findViewById(R.id.cancel);
        // Same id as tvPasscode, so this styles the prompt that onDigitPressed later rewrites.
        TextView textView12 = (TextView) findViewById(R.id.tv_passcode);
        Typeface createFromAsset = Typeface.createFromAsset(this.context.getAssets(), "HelveticaNeue-Thin.otf");
        textView.setTextSize(35.0f);
        textView.setTypeface(createFromAsset);
        textView2.setTypeface(createFromAsset);
        textView2.setTextSize(35.0f);
        textView3.setTypeface(createFromAsset);
        textView3.setTextSize(35.0f);
        textView4.setTypeface(createFromAsset);
        textView4.setTextSize(35.0f);
        textView5.setTypeface(createFromAsset);
        textView5.setTextSize(35.0f);
        textView6.setTypeface(createFromAsset);
        textView6.setTextSize(35.0f);
        textView7.setTypeface(createFromAsset);
        textView7.setTextSize(35.0f);
        textView8.setTypeface(createFromAsset);
        textView8.setTextSize(35.0f);
        textView9.setTypeface(createFromAsset);
        textView9.setTextSize(35.0f);
        textView10.setTypeface(createFromAsset);
        textView10.setTextSize(35.0f);
        textView11.setTypeface(createFromAsset);
        textView11.setTextSize(20.0f);
        textView12.setTypeface(createFromAsset);
        textView12.setTextSize(20.0f);
        textView.setOnClickListener(new PinOneListener(this));
        textView2.setOnClickListener(new PinTwoListener(this));
        textView3.setOnClickListener(new PinThreeListener(this));
        textView4.setOnClickListener(new PinFourListener(this));
        textView5.setOnClickListener(new PinFiveListener(this));
        textView6.setOnClickListener(new PinSixListener(this));
        textView7.setOnClickListener(new PinSevenListener(this));
        textView8.setOnClickListener(new PinEightListener(this));
        textView9.setOnClickListener(new PinNineListener(this));
        textView10.setOnClickListener(new PinZeroListener(this));
        textView11.setOnClickListener(new PinCancelListener(this));
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = requestBuilder.build();
        // The ad loads asynchronously, so mInterstitialAd is null until InterstitialAdCallback.onAdLoaded
        // runs.
        InterstitialAd.load(this.context, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdCallback(this));
    }

    /**
     * i is a digit 0 to 9, -1 to undo one digit, or -2 to clear all four slots. The -2 path resets
     * count to 0 but leaves slot backgrounds and entryStep as they were, and then reaches no later
     * branch because count is 0.
     */
    @SuppressLint({"SetTextI18n"})
    public final void onDigitPressed(int i) {
        if (i == -2) {
            this.txt0.setText("");
            this.txt1.setText("");
            this.txt2.setText("");
            this.txt3.setText("");
            this.count = 0;
        }
        // First undo one step. If count then names a filled slot from 1 to 4, that slot is emptied
        // and count drops once more. For example, an entry count of 3 becomes 2, txt1 is cleared,
        // and count ends at 1. A cancel writes no digit.
        if (i == -1) {
            this.count--;
            if (this.count == 1) {
                this.txt0.setText("");
                this.txt0.setBackgroundResource(R.drawable.pin_step_off);
                this.count--;
            } else if (this.count == 2) {
                this.txt1.setText("");
                this.txt1.setBackgroundResource(R.drawable.pin_step_off);
                this.count--;
            } else if (this.count == 3) {
                this.txt2.setText("");
                this.txt2.setBackgroundResource(R.drawable.pin_step_off);
                this.count--;
            } else if (this.count == 4) {
                this.txt3.setText("");
                this.txt3.setBackgroundResource(R.drawable.pin_step_off);
                this.count--;
            }
            return;
        }
        // count 1 to 3 only fills and lights that slot; count 4 fills the last slot and acts on
        // the whole PIN. A count above 4 matches no branch, so the press changes nothing else.
        if (this.count == 1) {
            this.txt0.setText("" + i);
            this.txt0.setBackgroundResource(R.drawable.pin_step_on);
        } else if (this.count == 2) {
            this.txt1.setText("" + i);
            this.txt1.setBackgroundResource(R.drawable.pin_step_on);
        } else if (this.count == 3) {
            this.txt2.setText("" + i);
            this.txt2.setBackgroundResource(R.drawable.pin_step_on);
        } else if (this.count == 4) {
            this.txt3.setText("" + i);
            this.txt3.setBackgroundResource(R.drawable.pin_step_on);
            // Slots are read back from the text views, so the PIN is the four digits in slot
            // order: presses 5, 8, 2, 0 give 5820.
            StringBuilder sb = new StringBuilder();
            sb.append(this.txt0.getText().toString());
            sb.append(this.txt1.getText().toString());
            sb.append(this.txt2.getText().toString());
            sb.append(this.txt3.getText().toString());
            String pin = sb.toString();
            // Mode 3 sets a new code; on a match it stores the code, switches finishActivity to 2
            // so later entries verify, and finishes without setting a result or touching
            // LockScreen.
            if (this.prefs.getInt("finishActivity", 1) == 3) {
                if (this.entryStep == 0) {
                    this.firstPassStr = pin;
                    this.txt0.setText("");
                    this.txt0.setBackgroundResource(R.drawable.pin_step_off);
                    this.txt1.setText("");
                    this.txt1.setBackgroundResource(R.drawable.pin_step_off);
                    this.txt2.setText("");
                    this.txt2.setBackgroundResource(R.drawable.pin_step_off);
                    this.txt3.setText("");
                    this.txt3.setBackgroundResource(R.drawable.pin_step_off);
                    this.count = 0;
                    this.entryStep++;
                    this.tvPasscode.setText("Enter Passcode Again");
                } else if (this.entryStep == 1) {
                    // firstPassStr was set when entryStep was 0, so it is non-null here.
                    if (this.firstPassStr.equals(pin)) {
                        // Each value goes through its own editor and apply, so each write is a
                        // separate asynchronous save.
                        SharedPreferences.Editor editor = this.prefs.edit();
                        editor.putString("code", pin);
                        editor.apply();
                        SharedPreferences.Editor editor2 = this.prefs.edit();
                        editor2.putInt("finishActivity", 2);
                        editor2.apply();
                        // Skipped when no ad has loaded, so a missing ad never holds up finishing.
                        if (this.mInterstitialAd != null) {
                            this.mInterstitialAd.show((Activity) this.context);
                        }
                        ((Activity) this.context).finish();
                    } else {
                        // A mismatch sends entryStep back to 0, so after 5820 then 5821 both
                        // entries must be typed again.
                        this.txt0.setText("");
                        this.txt0.setBackgroundResource(R.drawable.pin_step_off);
                        this.txt1.setText("");
                        this.txt1.setBackgroundResource(R.drawable.pin_step_off);
                        this.txt2.setText("");
                        this.txt2.setBackgroundResource(R.drawable.pin_step_off);
                        this.txt3.setText("");
                        this.txt3.setBackgroundResource(R.drawable.pin_step_off);
                        this.count = 0;
                        this.tvPasscode.setText("Wrong passcode try again");
                        this.entryStep = 0;
                    }
                }
            } else if (this.prefs.getInt("finishActivity", 1) == 1) {
                if (this.entryStep == 0) {
                    this.firstPassStr = pin;
                    this.txt0.setText("");
                    this.txt0.setBackgroundResource(R.drawable.pin_step_off);
                    this.txt1.setText("");
                    this.txt1.setBackgroundResource(R.drawable.pin_step_off);
                    this.txt2.setText("");
                    this.txt2.setBackgroundResource(R.drawable.pin_step_off);
                    this.txt3.setText("");
                    this.txt3.setBackgroundResource(R.drawable.pin_step_off);
                    this.count = 0;
                    this.entryStep++;
                    this.tvPasscode.setText("Enter Passcode Again");
                } else if (this.entryStep == 1) {
                    if (this.firstPassStr.equals(pin)) {
                        SharedPreferences.Editor editor = this.prefs.edit();
                        editor.putString("code", pin);
                        editor.apply();
                        SharedPreferences.Editor editor2 = this.prefs.edit();
                        editor2.putBoolean("LockScreen", true);
                        editor2.apply();
                        SharedPreferences.Editor editor3 = this.prefs.edit();
                        editor3.putInt("finishActivity", 2);
                        editor3.apply();
                        SharedPreferences.Editor editor4 = this.prefs.edit();
                        editor4.putInt("normalscreenlock", 1);
                        editor4.apply();
                        ((Activity) this.context).setResult(Activity.RESULT_OK);
                        if (this.mInterstitialAd != null) {
                            this.mInterstitialAd.show((Activity) this.context);
                        }
                        ((Activity) this.context).finish();
                    } else {
                        this.txt0.setText("");
                        this.txt0.setBackgroundResource(R.drawable.pin_step_off);
                        this.txt1.setText("");
                        this.txt1.setBackgroundResource(R.drawable.pin_step_off);
                        this.txt2.setText("");
                        this.txt2.setBackgroundResource(R.drawable.pin_step_off);
                        this.txt3.setText("");
                        this.txt3.setBackgroundResource(R.drawable.pin_step_off);
                        this.count = 0;
                        this.tvPasscode.setText("Wrong passcode try again");
                        this.entryStep = 0;
                    }
                }
            } else if (pin.equals(this.prefs.getString("code", "1234"))) {
                // On a match, index 1 is written through the static editor before the activity
                // finishes; LockPhoneStateListener writes index 0 through LockScreenActivity's
                // editor during a call.
                prefsEditor.putInt("index", 1);
                prefsEditor.apply();
                ((Activity) this.context).finish();
            } else {
                // A wrong PIN clears the four slots and count, so the next press starts again at
                // slot 1; the prompt text is left as it was.
                this.txt0.setText("");
                this.txt0.setBackgroundResource(R.drawable.pin_step_off);
                this.txt1.setText("");
                this.txt1.setBackgroundResource(R.drawable.pin_step_off);
                this.txt2.setText("");
                this.txt2.setBackgroundResource(R.drawable.pin_step_off);
                this.txt3.setText("");
                this.txt3.setBackgroundResource(R.drawable.pin_step_off);
                this.count = 0;
            }
        }
    }
}
