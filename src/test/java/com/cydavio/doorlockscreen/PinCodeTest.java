/*
 * Robolectric tests type PINs into the PinEntryView inside the ViewPager of FirstPinCodeActivity
 * and PinCodeActivity by clicking its digit and cancel buttons. They then check the pad's fields,
 * the "SettingPreference" values and whether the activity finished. setUp grants overlay
 * permission so that the activities take their normal path. A PIN is entered twice, and only a
 * matching second entry saves it.
 */
package com.cydavio.doorlockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import app.lock.PinEntryView;

@RunWith(RobolectricTestRunner.class)
public class PinCodeTest {
    /**
     * Indexed by digit value, so KEYS[7] is R.id.seven.
     */
    private static final int[] KEYS = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five,
            R.id.six, R.id.seven, R.id.eight, R.id.nine};
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SettingPreference", 0);
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** The PIN pad that the activity's pager shows. */
    static PinEntryView pad(View root) {
        // Scans the pager's children for the first PinEntryView, since the pager may hold other
        // pages before it.
        ViewPager pager = root.findViewById(R.id.myViewPager);
        for (int i = 0; ; i++) {
            if (pager.getChildAt(i) instanceof PinEntryView) {
                return (PinEntryView) pager.getChildAt(i);
            }
        }
    }

    static void type(PinEntryView pad, String digits) {
        for (char c : digits.toCharArray()) {
            // The char 'x' presses cancel. Any other char must be a digit, whose index is c - '0';
            // for example, '4' - '0' = 4.
            pad.findViewById(c == 'x' ? R.id.cancel : KEYS[c - '0']).performClick();
        }
    }

    @Test
    public void firstPinIsEnteredTwiceAndReturnsOk() {
        // Opening FirstPinCodeActivity must clear an enabled lock (LockScreen false,
        // finishActivity 1) until a new PIN is confirmed.
        prefs.edit().putBoolean("LockScreen", true).putInt("finishActivity", 2).commit();
        Activity activity = Robolectric.buildActivity(FirstPinCodeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean("LockScreen", true));
        assertEquals(1, prefs.getInt("finishActivity", 0));
        PinEntryView pad = pad(activity.getWindow().getDecorView());

        type(pad, "1234");
        assertEquals("Enter Passcode Again", pad.tvPasscode.getText().toString());
        type(pad, "1235");
        // A mismatch resets the pad to the first entry (entryStep 0) without finishing.
        assertEquals("Wrong passcode try again", pad.tvPasscode.getText().toString());
        assertEquals(0, pad.entryStep);
        assertFalse(activity.isFinishing());

        // Cancel after two digits: the second slot empties, the first keeps its digit.
        type(pad, "12x");
        assertEquals(1, pad.count);
        assertEquals("1", pad.txt0.getText().toString());
        assertEquals("", pad.txt1.getText().toString());

        // Continues after the kept "1": "468" completes 1468 as the first entry and "1468" repeats
        // it. So 1468 is saved and the lock is re-enabled with finishActivity 2 and
        // normalscreenlock 1.
        type(pad, "4681468");
        assertEquals("1468", prefs.getString("code", null));
        assertTrue(prefs.getBoolean("LockScreen", false));
        assertEquals(2, prefs.getInt("finishActivity", 0));
        assertEquals(1, prefs.getInt("normalscreenlock", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changePinSavesTheNewCode() {
        prefs.edit().putString("code", "1111").putInt("finishActivity", 2).commit();
        Activity activity = Robolectric.buildActivity(PinCodeActivity.class).setup().get();
        // Opening PinCodeActivity sets finishActivity to 3; saving the new code moves it back to
        // 2.
        assertEquals(3, prefs.getInt("finishActivity", 0));
        PinEntryView pad = pad(activity.getWindow().getDecorView());
        // "43214321" is 4321 entered once and then repeated.
        type(pad, "43214321");
        assertEquals("4321", prefs.getString("code", null));
        assertEquals(2, prefs.getInt("finishActivity", 0));
        assertTrue(activity.isFinishing());
    }
}
