/*
 * Robolectric tests drive LockSettingActivity, and WallpaperActivity once, through row clicks,
 * dialog buttons, permission results, activity results and pause/resume. After each step they
 * check what it left behind: values in the "SettingPreference" preferences, the drawable ids on
 * the row icons, LockPrefs.isLockEnabled, and the activity and service intents that the shadows
 * recorded. setUp sets shared state before every test, and controller() builds and idles the
 * activity. The nextStarted and assertService helpers each pop one entry from a shadow queue, so a
 * test must consume earlier entries before it can assert on a later one.
 */
package com.cydavio.doorlockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.lock.LockPrefs;

@RunWith(RobolectricTestRunner.class)
public class LockSettingActivityTest {
    /**
     * Same file name, in private mode, that the tests expect the activities to read. Robolectric
     * gives each test a fresh application, so the file starts empty unless a test writes it first.
     */
    private SharedPreferences prefs;
    /**
     * Shadow of the application, used to grant or deny permissions and to pop the service start
     * and stop intents that the activities record.
     */
    private ShadowApplication app;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SettingPreference", 0);
        app = shadowOf(RuntimeEnvironment.getApplication());
        // Granted by default, so only the test that denies it sees a permission request at start.
        app.grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    private ActivityController<LockSettingActivity> controller() {
        // setup() runs create, start, postCreate, resume and visible. Idling the main looper then
        // runs any work those callbacks posted, so the tests see the settled screen.
        ActivityController<LockSettingActivity> controller = Robolectric.buildActivity(LockSettingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static int icon(ImageView view) {
        // Gives the resource id that the view's current drawable was created from, so icons are
        // compared with R.drawable.on and R.drawable.of rather than by pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private Intent nextStarted(Activity activity) {
        // Pops the oldest intent the activity started that has not been read yet, or null when
        // none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Accepts both the framework AlertDialog and the AppCompat one, as
     * ShadowDialog.getLatestDialog may return either; any other dialog type fails the cast.
     */
    private static void click(Dialog dialog, int which) {
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        }
        // Runs the button's handler and anything it posted before the caller checks dismissal,
        // finishing or started intents.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertService(boolean started) {
        // Pops one service intent. When none was recorded it is null and the next line throws, so
        // the helper also proves that a start or stop happened.
        Intent intent = started ? app.getNextStartedService() : app.getNextStoppedService();
        assertEquals(LockScreenService.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void startShowsIconsRestartsServiceAndAsksForPhonePermission() {
        // The test expects finishActivity 2 with normalscreenlock 10 to read as the zipper lock
        // being on, and sound false to show the off icon.
        prefs.edit().putInt("finishActivity", 2).putInt("normalscreenlock", 10).putBoolean("sound", false).commit();
        // Overrides the grant from setUp so that the start-up permission request is made.
        app.denyPermissions(android.Manifest.permission.READ_PHONE_STATE);
        LockSettingActivity activity = controller().get();
        // Discards any activity intent queued during start-up, so the later check sees only the
        // one launched by the dialog's positive button.
        nextStarted(activity);
        assertEquals(R.drawable.on, icon(activity.lockIconNormal));
        assertEquals(R.drawable.of, icon(activity.soundIcon));
        assertTrue(LockPrefs.isLockEnabled(activity));
        // With the lock enabled, start-up must have started LockScreenService again.
        assertService(true);
        assertEquals(android.Manifest.permission.READ_PHONE_STATE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // A denial for request code 100 shows a dialog; its negative button only closes it and the
        // activity keeps running.
        activity.onRequestPermissionsResult(100, LockSettingActivity.REQUIRED_PERMISSIONS,
                new int[] {PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A second denial, answered with the positive button, relaunches LockSettingActivity and
        // finishes this instance.
        activity.onRequestPermissionsResult(100, LockSettingActivity.REQUIRED_PERMISSIONS,
                new int[] {PackageManager.PERMISSION_DENIED});
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(LockSettingActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void zipperRowAsksForOverlayPermissionThenTogglesOnResume() {
        // Without overlay permission the zipper row cannot turn on directly; it shows a dialog
        // whose positive button opens the overlay settings screen.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<LockSettingActivity> controller = controller();
        LockSettingActivity activity = controller.get();
        activity.normalScreenLockLayout.performClick();
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted(activity).getAction());
        // The pending action is recorded as 5 while the user is in settings, and the next resume
        // is expected to apply it.
        assertEquals(5, activity.pendingAction);

        ShadowSettings.setCanDrawOverlays(true);
        // Pause and resume with permission granted apply the pending action once and clear it to
        // 0.
        controller.pause().resume();
        assertEquals(0, activity.pendingAction);
        assertTrue(prefs.getBoolean("LockScreen1", false));
        assertFalse(prefs.getBoolean("LockScreen", true));
        assertEquals(2, prefs.getInt("finishActivity", 0));
        assertEquals(10, prefs.getInt("normalscreenlock", 0));
        assertTrue(LockPrefs.isLockEnabled(activity));
        assertEquals(R.drawable.on, icon(activity.lockIconNormal));
        assertService(true);
        // A second resume, with pendingAction already 0, starts no service, so the action is not
        // repeated.
        controller.pause().resume();
        assertNull(app.getNextStartedService());

        // With permission already held, the row toggles off directly with no dialog and stops the
        // service.
        activity.normalScreenLockLayout.performClick();
        assertFalse(prefs.getBoolean("LockScreen1", true));
        assertEquals(1, prefs.getInt("finishActivity", 0));
        assertFalse(LockPrefs.isLockEnabled(activity));
        assertEquals(R.drawable.of, icon(activity.lockIconNormal));
        assertService(false);
    }

    @Test
    public void pinRowLaunchesFirstPinAndAppliesItsResult() {
        ShadowSettings.setCanDrawOverlays(true);
        LockSettingActivity activity = controller().get();
        activity.screenLockLayout.performClick();
        // The PIN row starts FirstPinCodeActivity for a result rather than enabling the lock
        // itself.
        Intent launched = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FirstPinCodeActivity.class.getName(), launched.getComponent().getClassName());

        // What FirstPinCodeActivity stores before it returns RESULT_OK.
        prefs.edit().putBoolean("LockScreen", true).putInt("finishActivity", 2).commit();
        // With overlay permission, RESULT_OK turns the PIN lock icon on and starts the service. It
        // sets normalscreenlock to 1, unlike the 10 that the zipper row stores.
        shadowOf(activity).receiveResult(launched, Activity.RESULT_OK, null);
        assertEquals(R.drawable.on, icon(activity.lockIcon));
        assertEquals(1, prefs.getInt("normalscreenlock", 0));
        assertTrue(LockPrefs.isLockEnabled(activity));
        assertService(true);

        // Clicking the enabled PIN row turns it off without launching anything and stops the
        // service.
        activity.screenLockLayout.performClick();
        assertFalse(prefs.getBoolean("LockScreen", true));
        assertEquals(1, prefs.getInt("finishActivity", 0));
        assertService(false);

        // Without overlay permission the result is rolled back and the screen restarts.
        activity.screenLockLayout.performClick();
        launched = shadowOf(activity).getNextStartedActivityForResult().intent;
        prefs.edit().putBoolean("LockScreen", true).putInt("finishActivity", 2).commit();
        // Revoked only after the PIN activity was launched, so the permission check happens when
        // the result arrives.
        ShadowSettings.setCanDrawOverlays(false);
        shadowOf(activity).receiveResult(launched, Activity.RESULT_OK, null);
        assertFalse(prefs.getBoolean("LockScreen", true));
        assertEquals(1, prefs.getInt("finishActivity", 0));
        assertFalse(LockPrefs.isLockEnabled(activity));
        assertEquals(LockSettingActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void soundRowFlipsSoundAndIcon() {
        LockSettingActivity activity = controller().get();
        // Empty preferences count as sound on: the first click stores false and shows the off
        // icon, and the second stores true.
        activity.soundLayout.performClick();
        assertFalse(prefs.getBoolean("sound", true));
        assertEquals(R.drawable.of, icon(activity.soundIcon));
        activity.soundLayout.performClick();
        assertTrue(prefs.getBoolean("sound", false));
        assertEquals(R.drawable.on, icon(activity.soundIcon));
    }

    @Test
    public void optionRowsSendTheirIntents() {
        LockSettingActivity activity = controller().get();
        // Each row pops its own intent in click order. A row that started nothing would leave null
        // here, and the next call on it would throw.
        activity.changeKeyLayout.performClick();
        assertEquals(PinCodeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        activity.backgroundLayout.performClick();
        assertEquals(WallpaperActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        activity.defaultLockLayout.performClick();
        assertEquals(DevicePolicyManager.ACTION_SET_NEW_PASSWORD, nextStarted(activity).getAction());
        activity.rateAppLayout.performClick();
        assertEquals("market://details?id=com.cydavio.doorlockscreen", nextStarted(activity).getDataString());
        activity.shareAppLayout.performClick();
        // The intent the share row started carries the ACTION_SEND intent as EXTRA_INTENT, whose
        // text ends with the store link.
        Intent share = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.cydavio.doorlockscreen"));
        activity.moreAppsLayout.performClick();
        assertTrue(nextStarted(activity).getDataString().startsWith("market://developer"));
        activity.privacyLayout.performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted(activity).getAction());
        // With no app for web links the click shows a toast and the screen stays.
        app.checkActivities(true);
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for an intent
        // that nothing resolves, so the toast proves the activity catches it.
        activity.privacyLayout.performClick();
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperPickStoresThemeAndCloses() {
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        // Tile bg7 stores selecttheme 7 and closes the picker.
        activity.findViewById(R.id.bg7).performClick();
        assertEquals(7, prefs.getInt("selecttheme", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backShowsExitDialogWithRateOrMoreApps() {
        LockSettingActivity activity = controller().get();
        activity.onBackPressed();
        // The cast requires the exit dialog to be the framework AlertDialog, not the AppCompat
        // one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // While end_rate_app is unset, the positive button reads "Rate app" and opens the store
        // page.
        assertEquals("Rate app", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.cydavio.doorlockscreen", nextStarted(activity).getDataString());

        // Once end_rate_app is stored (0 here), the positive button changes to "More apps"; the
        // negative button finishes the activity.
        prefs.edit().putInt("end_rate_app", 0).commit();
        activity.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("More apps", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }
}
