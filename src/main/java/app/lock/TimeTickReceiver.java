/*
 * Keeps the two clock text views and has a new ClockTextUpdater rewrite them each time a broadcast
 * arrives.
 */
package app.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

/**
 * Refreshes the clock views on each ACTION_TIME_TICK, once a minute.
 */
public final class TimeTickReceiver extends BroadcastReceiver {
    public final TextView timeView;
    public final TextView dateView;

    public TimeTickReceiver(TextView timeView, TextView dateView) {
        this.timeView = timeView;
        this.dateView = dateView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The intent's action is never checked, so the registered filter alone decides when
        // refreshes happen. No updater is kept between calls.
        new ClockTextUpdater(this.timeView, this.dateView).updateClock();
    }
}
