package app.lock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pages are built once and reused. The clock sits between two PIN pages, so valid positions are 0
 * to 2.
 */
public final class ThreePageAdapter extends PagerAdapter {

    public ArrayList<RelativeLayout> pages = new ArrayList<RelativeLayout>();

    public ThreePageAdapter(Context context) {
        this.pages.add(new PinEntryView(context));
        this.pages.add(new ClockView(context));
        this.pages.add(new PinEntryView(context));
    }

    // Removes a page from the container.
    @Override
    public final void destroyItem(ViewGroup group, int position, Object object) {
        // Throws ClassCastException if the key is not a RelativeLayout.
        group.removeView((RelativeLayout) object);
    }

    // Number of pages.
    @Override
    public final int getCount() {
        return this.pages.size();
    }

    // Adds the page at the given position to the container.
    @Override
    public final Object instantiateItem(ViewGroup group, int position) {
        // A position outside 0 to 2 throws IndexOutOfBoundsException.
        View view = this.pages.get(position);
        group.addView(view);
        return view;
    }

    /**
     * Identity check works because instantiateItem returns the page view itself as its key.
     */
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
