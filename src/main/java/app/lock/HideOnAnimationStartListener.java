/*
 * Animation listener that acts only at animation start; ZipperTouchListener attaches it to the
 * animation it plays on mylock2Layout.
 */
package app.lock;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;

import com.cydavio.doorlockscreen.ZipperLockActivityFinal;

/**
 * Hides clockLayout as soon as the animation it is attached to starts.
 */
public final class HideOnAnimationStartListener implements Animation.AnimationListener {

	public final ZipperLockActivityFinal activity;

	public HideOnAnimationStartListener(ZipperLockActivityFinal zipperLockActivity) {
		activity = zipperLockActivity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final void onAnimationEnd(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// clockLayout must already be set on the activity when the animation starts, or this
		// throws a NullPointerException.
		activity.clockLayout.setVisibility(View.GONE);
	}
}
