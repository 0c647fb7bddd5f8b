/*
 * A no-op animation listener: all three callbacks are empty, for animations that need a listener
 * but no reaction.
 */
package com.cydavio.doorlockscreen;

import android.view.animation.Animation;

public final class EmptyAnimationListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
