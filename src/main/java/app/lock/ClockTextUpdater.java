/*
 * Writes the current time and date into two text views each time updateClock is called; it keeps
 * no timer of its own, so callers decide how often it runs.
 */
package app.lock;

import android.annotation.SuppressLint;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class ClockTextUpdater {
    public final TextView timeView;
    public final TextView dateView;

    public ClockTextUpdater(TextView timeView, TextView dateView) {
        this.timeView = timeView;
        this.dateView = dateView;
    }

    @SuppressLint("SetTextI18n")
    public final void updateClock() {
        // Both views must be set, or nothing is written. For 14:07 on Monday 5 June with an
        // English default locale, the views show 14:07 and Mon, 05 Jun.
        if (this.timeView != null && this.dateView != null) {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            String formattedDate = df.format(c.getTime());
            this.timeView.setText(formattedDate);
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
            String currentDateandTime = sdf.format(new Date());
            SimpleDateFormat dF = new SimpleDateFormat("EEE");
            String day = dF.format(Calendar.getInstance().getTime());//Days
            this.dateView.setText(day + ", " + currentDateandTime);
        }
    }
}
