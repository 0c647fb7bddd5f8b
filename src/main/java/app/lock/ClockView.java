/*
 * Builds the lock screen's clock panel: it inflates the slider layout, styles the slide control,
 * fills the time and date at once through ClockTextUpdater, and keeps them current with a
 * TimeTickReceiver registered for the system's minute tick broadcast. The receiver follows the
 * view's window attachment, and the constructor, onAttachedToWindow and onDetachedFromWindow share
 * mReceiver as the flag for whether one is registered.
 */
package app.lock;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydavio.doorlockscreen.R;
import com.cydavio.doorlockscreen.Slide;

public final class ClockView extends RelativeLayout {
    public Context ctx;
    public Typeface fontTypeface;
    public TextView tvtime;
    public TextView tvdate;
    public IntentFilter mIntentFilter;
    public TimeTickReceiver mReceiver;

    public ClockView(Context context) {
        super(context);
        this.ctx = context;
        // Inflated with no parent and then added, so the layout's ids are found below through this
        // view's own findViewById.
        RelativeLayout relativeLayout = (RelativeLayout) View.inflate(getContext(), R.layout.slider_view, null);
        addView(relativeLayout);

        // Load custom font
        this.fontTypeface = Typeface.createFromAsset(this.ctx.getAssets(), "HelveticaNeue-Thin.otf");

        this.tvtime = findViewById(R.id.tvTime);
        this.tvdate = findViewById(R.id.tvDate);

        Slide slide = findViewById(R.id.slide);
        slide.setText(this.ctx.getString(R.string.slide_unlock));
        slide.setTextColor(Color.WHITE);
        slide.setTextSize(20);

        this.mIntentFilter = new IntentFilter();
        this.mIntentFilter.addAction("android.intent.action.TIME_TICK");
        this.mReceiver = new TimeTickReceiver(this.tvtime, this.tvdate);
        // Registered here, so the first attach finds mReceiver set and does not register a second
        // time.
        this.ctx.registerReceiver(this.mReceiver, this.mIntentFilter);

        // The tick broadcast arrives only when the minute changes, so this call fills the views
        // right away.
        new ClockTextUpdater(tvtime,tvdate).updateClock();
        // Handler() binds to the calling thread's Looper, so the view must be built on a thread
        // that has one, normally the main thread.
        new Handler().postDelayed(new TimeTickRunnable(this), 999);


        this.tvtime.setTypeface(this.fontTypeface);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view that was detached before registers again, so its clock keeps ticking.
        if (this.mReceiver == null) {
            this.mReceiver = new TimeTickReceiver(this.tvtime, this.tvdate);
            this.ctx.registerReceiver(this.mReceiver, this.mIntentFilter);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in the constructor or in onAttachedToWindow.
        getContext().unregisterReceiver(this.mReceiver);
        this.mReceiver = null;
    }
}
