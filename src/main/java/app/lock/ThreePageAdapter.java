package app.lock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Pages are built once and reused. The clock sits between two PIN pages, so valid positions are 0
 * to 2.
 */
public final class ThreePageAdapter extends u0.a_2 {

    public ArrayList<RelativeLayout> pages = new ArrayList<RelativeLayout>();

    public ThreePageAdapter(Context context) {
        this.pages.add(new PinEntryView(context));
        this.pages.add(new ClockView(context));
        this.pages.add(new PinEntryView(context));
    }

    // Removes a page from the container.
    @Override
    public final void a(ViewGroup group, Object object) {
        // Throws ClassCastException if the key is not a RelativeLayout.
        group.removeView((RelativeLayout) object);
    }

    // Number of pages.
    @Override
    public final int b() {
        return this.pages.size();
    }

    // Adds the page at the given position to the container.
    @Override
    public final Object c(ViewGroup group, int position) {
        // A position outside 0 to 2 throws IndexOutOfBoundsException.
        View view = this.pages.get(position);
        group.addView(view);
        return view;
    }

    /**
     * Identity check works because c returns the page view itself as its key.
     */
    @Override
    public final boolean d(View view, Object object) {
        return view == object;
    }
}
