package app.lock;

import android.os.Handler;

import com.cydavio.doorlockscreen.ZipperLockActivityFinal;

public final class DelayedRepeatTask implements Runnable {

	public final ZipperLockActivityFinal activity;

	public DelayedRepeatTask(ZipperLockActivityFinal zipperLockActivity) {
		activity = zipperLockActivity;
	}

	@Override
	public final void run() {
		// Runs on a delay rather than directly, so each pass yields to the thread first.
		// Reschedules itself roughly once per second until the activity is destroyed.
		if (!activity.isDestroyed()) {
			new Handler().postDelayed(new DelayedRepeatTask(activity), 999L);
		}
	}
}
