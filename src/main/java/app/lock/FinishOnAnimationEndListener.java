/*
 * Finishes the lock activity once the animation this listener is attached to ends, then sets the
 * shared static lockState to 1; start and repeat events are ignored.
 */
package app.lock;

import android.view.animation.Animation;

import com.cydavio.doorlockscreen.ZipperLockActivityFinal;

public final class FinishOnAnimationEndListener implements Animation.AnimationListener {

	public final ZipperLockActivityFinal activity;

	public FinishOnAnimationEndListener(ZipperLockActivityFinal zipperLockActivity) {
		activity = zipperLockActivity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.finish();
		ZipperLockActivityFinal.lockState = 1;
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
