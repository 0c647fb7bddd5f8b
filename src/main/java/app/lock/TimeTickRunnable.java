package app.lock;

import android.os.Handler;

public final class TimeTickRunnable implements Runnable {
    public final ClockView view;

    public TimeTickRunnable(ClockView view) {
        this.view = view;
    }

    /**
     * Each run only schedules the next run on the current thread's Looper. It updates no view, and
     * the chain stops once the view is detached.
     */
    @Override
    public final void run() {
        // Re-schedules itself every 999 ms while the view is attached.
        if (this.view.isAttachedToWindow()) {
            new Handler().postDelayed(new TimeTickRunnable(this.view), 999L);
        }
    }
}
