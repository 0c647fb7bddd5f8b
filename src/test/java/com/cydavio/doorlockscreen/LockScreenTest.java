/*
 * Robolectric tests of the whole lock flow: the foreground service and its screen-off receiver,
 * the receiver picking a lock activity, the door and zipper screens shown as WindowManager
 * overlays, the clock view's refresh on time ticks, and the call-state listener. State is shared
 * through static flags on MyApplication, LockScreenService and IncomingCall and through the
 * "SettingPreference" preferences, so setUp resets all of them before each test. Time moves only
 * when a test idles the main looper, which lets the tests check delayed overlay removal at exact
 * moments.
 */
package com.cydavio.doorlockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import app.lock.ClockView;
import app.lock.LockPhoneStateListener;
import app.lock.LockPrefs;
import app.lock.PinEntryView;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private Application context;
    private ShadowApplication app;
    /**
     * Opened with the same file name the app uses, so values committed here set up the screens
     * under test.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        app = shadowOf(context);
        prefs = context.getSharedPreferences("SettingPreference", 0);
        // These statics survive from one test to the next, so without this reset a flag left set
        // by one test would change the outcome of another.
        MyApplication.serviceStoppedForCall = false;
        MyApplication.screenLockSkipped = false;
        LockScreenService.receiverRegistered = false;
        IncomingCall.listener = null;
        // The phone plays the door sound; here the host registers it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/"
                + R.raw.door_sound), new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    private static void idle(int millis) {
        // Runs every main-looper task due within the given time, moving the fake clock forward by
        // that amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<View> overlays(WindowManager windowManager) {
        // The shadow window manager lists the views currently added to it, which is how the tests
        // see overlays appear and disappear.
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    // Android 7.1 (API 25) still takes the TYPE_TOAST overlay.
    private static int overlayTypeOnApi25(Class<? extends Activity> lockScreen) {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is swapped by reflection and put back in finally, so a failing build cannot
        // leave later tests on API 25.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            // The type is read after create() alone, so the activity must set it during onCreate.
            return Robolectric.buildActivity(lockScreen).create().get().getWindow().getAttributes().type;
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    private static boolean repeatTaskPending() {
        // getNextScheduledTaskTime gives Duration.ZERO when the main looper has nothing queued.
        // Any other value means a task is still pending, such as a repeating one.
        return !Duration.ZERO.equals(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    private String nextActivity() {
        Intent intent = app.getNextStartedActivity();
        // Each call removes one recorded start, so a second call that returns null proves no extra
        // activity was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private boolean screenReceiverRegistered() {
        for (ShadowApplication.Wrapper wrapper : app.getRegisteredReceivers()) {
            // Both the receiver class and the SCREEN_OFF action must match, so another
            // registration of the same class would not count.
            if (wrapper.broadcastReceiver instanceof ScreenStateReceiver
                    && wrapper.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void serviceRunsInForegroundWithScreenReceiver() {
        // create() alone runs onCreate. By then the notification, the receiver registration and
        // the keyguard change must all be in place.
        ServiceController<LockScreenService> controller = Robolectric.buildService(LockScreenService.class).create();
        LockScreenService service = controller.get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("ForegroundServiceChannel", notification.getChannelId());
        assertEquals(R.drawable.icon_notification, notification.getSmallIcon().getResId());
        assertEquals(LockSettingActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(LockScreenService.receiverRegistered);
        assertTrue(screenReceiverRegistered());
        // The keyguard lock is disabled while the service lives, and destroy must enable it again.
        assertFalse(shadowOf(service.keyguardLock).isEnabled());

        controller.destroy();
        assertFalse(LockScreenService.receiverRegistered);
        assertFalse(screenReceiverRegistered());
        assertTrue(shadowOf(service.keyguardLock).isEnabled());
        // A second onDestroy after destroy() has no assertion after it and must only return
        // normally, with the receiver already gone.
        service.onDestroy();
    }

    @Test
    public void screenOffAndBootOpenTheChosenLockScreen() {
        BroadcastReceiver receiver = new ScreenStateReceiver();
        Intent screenOff = new Intent(Intent.ACTION_SCREEN_OFF);
        receiver.onReceive(context, screenOff);
        // Before the lock setting is written, screen-off starts nothing.
        assertNull(nextActivity());

        LockPrefs.setLockEnabled(context, true);
        // normalscreenlock 10 picks ZipperLockActivityFinal. The value 1, used below, picks
        // LockScreenActivity.
        prefs.edit().putInt("normalscreenlock", 10).commit();
        receiver.onReceive(context, screenOff);
        assertEquals(ZipperLockActivityFinal.class.getName(), nextActivity());
        // While serviceStoppedForCall is set, screen-off is ignored even with the lock enabled.
        MyApplication.serviceStoppedForCall = true;
        receiver.onReceive(context, screenOff);
        assertNull(nextActivity());

        MyApplication.serviceStoppedForCall = false;
        LockPrefs.setLockEnabled(context, false);
        LockScreenService.receiverRegistered = true;
        prefs.edit().putInt("normalscreenlock", 1).commit();
        // On boot a lock activity opens even with the lock setting false, and LockScreenService is
        // started as well.
        receiver.onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(LockScreenActivity.class.getName(), nextActivity());
        assertEquals(LockScreenService.class.getName(), app.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void doorLockOpensOnlyForTheRightPin() {
        // selecttheme 3 picks the door_left3 and door_right3 images, and code holds the PIN that
        // must be typed.
        prefs.edit().putInt("selecttheme", 3).putString("code", "1234").putInt("finishActivity", 2).commit();
        ActivityController<LockScreenActivity> controller = Robolectric.buildActivity(LockScreenActivity.class).setup();
        LockScreenActivity activity = controller.get();
        // The lock is a view added through windowManager as an overlay, separate from the
        // activity's own content.
        assertTrue(overlays(activity.windowManager).contains(activity.overlayLayout));
        assertEquals(R.drawable.door_left3, LockSettingActivityTest.icon(
                (ImageView) activity.overlayLayout.findViewById(R.id.zipImageView1)));
        assertEquals(R.drawable.door_right3, LockSettingActivityTest.icon(
                (ImageView) activity.overlayLayout.findViewById(R.id.zipImageView2)));
        ViewPager pager = activity.overlayLayout.findViewById(R.id.myViewPager);
        // The pager has three pages and starts on the middle one.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());

        PinEntryView pad = PinCodeTest.pad(activity.overlayLayout);
        PinCodeTest.type(pad, "4321");
        // A wrong PIN resets count to 0 and clears txt3, and the activity keeps running.
        assertEquals(0, pad.count);
        assertEquals("", pad.txt3.getText().toString());
        assertFalse(activity.isFinishing());

        PinCodeTest.type(pad, "1234");
        // index becomes 1 as soon as the right PIN is typed, and it goes back to 0 only when the
        // delayed step runs.
        assertEquals(1, prefs.getInt("index", 0));
        assertTrue(activity.isFinishing());
        controller.destroy();
        // The overlay outlives the activity. After destroy the sound is still playing and the view
        // stays until 1500 ms of idle let the delayed removal run.
        assertTrue(activity.doorSound.isPlaying());
        assertTrue(overlays(activity.windowManager).contains(activity.overlayLayout));
        idle(1500);
        assertFalse(overlays(activity.windowManager).contains(activity.overlayLayout));
        assertEquals(0, prefs.getInt("index", 1));
        idle(2000);
        // After a further 2000 ms nothing is left queued, so no repeating task survives the
        // unlock.
        assertFalse(repeatTaskPending());
        // Checked last because it builds a second activity instance at a faked API level.
        assertEquals(WindowManager.LayoutParams.TYPE_TOAST, overlayTypeOnApi25(LockScreenActivity.class));
    }

    @Test
    public void zipperLockOpensWhenTheHandleIsTouched() {
        // selecttheme 9 picks the door_left9 image, and sound false must keep doorSound silent
        // when the handle is touched.
        prefs.edit().putInt("selecttheme", 9).putBoolean("sound", false).commit();
        ActivityController<ZipperLockActivityFinal> controller = Robolectric.buildActivity(ZipperLockActivityFinal.class).setup();
        ZipperLockActivityFinal activity = controller.get();
        assertTrue(overlays(activity.windowManager).contains(activity.rootLayout));
        assertEquals(R.drawable.door_left9, LockSettingActivityTest.icon(
                (ImageView) activity.rootLayout.findViewById(R.id.zipImageView1)));
        // The time text must be two digits, a colon and two digits as soon as setup finishes.
        assertTrue(activity.timeView.getText().toString().matches("\\d\\d:\\d\\d"));

        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (1, 1) is enough to start the opening. No drag events are
        // needed.
        activity.handleImage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.GONE, activity.handleImage.getVisibility());
        assertFalse(activity.doorSound.isPlaying());
        idle(1500);
        assertTrue(activity.isFinishing());
        // lockState is static and must read 1 once the delayed finish has run.
        assertEquals(1, ZipperLockActivityFinal.lockState);
        controller.destroy();
        assertFalse(overlays(activity.windowManager).contains(activity.rootLayout));
        // Opening by the handle leaves screenLockSkipped false, and no delayed work is left 2000
        // ms later.
        assertFalse(MyApplication.screenLockSkipped);
        idle(2000);
        assertFalse(repeatTaskPending());
        assertEquals(WindowManager.LayoutParams.TYPE_TOAST, overlayTypeOnApi25(ZipperLockActivityFinal.class));
    }

    @Test
    public void clockShowsTimeAndDateAndRefreshesOnTick() {
        ClockView clock = new ClockView(context);
        assertTrue(clock.tvtime.getText().toString().matches("\\d\\d:\\d\\d"));
        // The date must read like "Mon, 05 Jan". Any non-space words pass, so the check holds in
        // any locale.
        assertTrue(clock.tvdate.getText().toString().matches("\\S+, \\d\\d \\S+"));
        Slide slide = clock.findViewById(R.id.slide);
        assertEquals(context.getString(R.string.slide_unlock), slide.textView4.getText().toString());
        // 0xFFFFFFFF is opaque white.
        assertEquals(0xFFFFFFFF, slide.textView1.getCurrentTextColor());

        // Blanking the time first proves the tick rewrote it. Otherwise the pattern would still
        // match the old text.
        clock.tvtime.setText("");
        context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // The broadcast is delivered only when the looper runs, hence idle(0).
        idle(0);
        assertTrue(clock.tvtime.getText().toString().matches("\\d\\d:\\d\\d"));

        // Detached, attached again and detached: the clock ticks while attached and nothing throws.
        ViewGroup content = Robolectric.buildActivity(Activity.class).setup().get().findViewById(android.R.id.content);
        content.addView(clock);
        content.removeView(clock);
        content.addView(clock);
        clock.tvtime.setText("");
        context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle(0);
        assertTrue(clock.tvtime.getText().toString().matches("\\d\\d:\\d\\d"));
        content.removeView(clock);
    }

    @Test
    public void callsCloseTheLockScreenOrStopTheServiceUntilIdle() {
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        // The phone-state broadcast is received twice. The listener then registered with
        // TelephonyManager is read back so the test can drive call states directly.
        new IncomingCall().onReceive(context, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        new IncomingCall().onReceive(context, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        LockPhoneStateListener listener = (LockPhoneStateListener) shadowOf(telephony).getListener();
        LockPrefs.setLockEnabled(context, true);

        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        prefs.edit().putInt("index", 1).commit();
        // Ringing resets index to 0 and finishes the open lock screen.
        listener.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "");
        assertEquals(0, prefs.getInt("index", 1));
        assertTrue(activity.isFinishing());
        // setCallState on the shadow notifies the registered listener, so the idle path runs. It
        // must reopen LockScreenActivity exactly once, as the second nextActivity() confirms.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(LockScreenActivity.class.getName(), nextActivity());
        assertNull(nextActivity());

        // screenLockSkipped is cleared before off-hook, so the asserts below do not depend on what
        // the ringing path left in it.
        MyApplication.screenLockSkipped = false;
        listener.onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, "");
        assertTrue(MyApplication.serviceStoppedForCall);
        assertEquals(LockScreenService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        // A second off-hook while the service is already stopped must not stop it again.
        listener.onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, "");
        assertNull(app.getNextStoppedService());
        // Idle clears serviceStoppedForCall and restarts the service that off-hook stopped.
        listener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
        assertFalse(MyApplication.serviceStoppedForCall);
        assertEquals(LockScreenService.class.getName(), app.getNextStartedService().getComponent().getClassName());
    }
}
