/*
 * Touch handler that runs the unlock: on each touch event it hides the handle, animates both lock
 * layouts out and toggles the door sound.
 */
package app.lock;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cydavio.doorlockscreen.R;
import com.cydavio.doorlockscreen.ZipperLockActivityFinal;

public final class ZipperTouchListener implements View.OnTouchListener {

	public final ZipperLockActivityFinal activity;

	public ZipperTouchListener(ZipperLockActivityFinal zipperLockActivity) {
		activity = zipperLockActivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		activity.handleImage.setVisibility(View.GONE);

		Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.animation2);
		loadAnimation.setAnimationListener(new HideOnAnimationStartListener(activity));
		activity.mylock2Layout.startAnimation(loadAnimation);
		activity.mylock2Layout.setVisibility(View.GONE);
		Animation loadAnimation2 = AnimationUtils.loadAnimation(activity, R.anim.animation1);
		// When this animation ends the activity finishes and lockState becomes 1.
		loadAnimation2.setAnimationListener(new FinishOnAnimationEndListener(activity));
		activity.mylock1Layout.startAnimation(loadAnimation2);
		activity.mylock1Layout.setVisibility(View.GONE);

		// A playing sound is stopped; otherwise it starts only if the "sound" preference, which
		// defaults to true, is on.
		if (activity.doorSound.isPlaying()) {
			activity.doorSound.stop();
		} else if (activity.prefs.getBoolean("sound", true)) {
			activity.doorSound.start();
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
