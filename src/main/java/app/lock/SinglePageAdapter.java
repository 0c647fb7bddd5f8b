package app.lock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Holds one PIN entry page, built once in the constructor. Only position 0 is valid.
 */
public final class SinglePageAdapter extends PagerAdapter {

    public ArrayList<RelativeLayout> pages = new ArrayList<RelativeLayout>();

    public SinglePageAdapter(Context context) {
        this.pages.add(new PinEntryView(context));
    }

    // Removes a page from the container.
    @Override
    public final void destroyItem(ViewGroup group, int position, Object object) {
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
        // Any position other than 0 throws IndexOutOfBoundsException.
        View view = this.pages.get(position);
        group.addView(view);
        return view;
    }

    /**
     * instantiateItem returns the view as its key, so identity matching is enough.
     */
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
