/*
 * The pages are the given View objects themselves. instantiateItem adds the view at a position to
 * the container and returns it as the page key. isViewFromObject matches by identity, and
 * destroyItem removes that same view. Every list element must be a View with no parent when it is
 * added.
 */
package nz.co.torlalio.common.model;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Generic pager adapter for passing a list of widgets
 *
 * Limitation: only static, non-dynamic updating of content
 */
public class ViewPagerAdapter extends PagerAdapter {
    private List views;

    public ViewPagerAdapter(List views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) views.get(position));
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
