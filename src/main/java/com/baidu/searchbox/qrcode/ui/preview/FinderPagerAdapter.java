/*
 * Feeds the finder's view list to a ViewPager: the page count is the list size, and each page's
 * key object is the view itself.
 */
package com.baidu.searchbox.qrcode.ui.preview;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

public class FinderPagerAdapter extends PagerAdapter {
    public final MultiFinder finder;

    public FinderPagerAdapter(MultiFinder finder) {
        this.finder = finder;
    }

    @Override // android.support.v4.view.PagerAdapter
    public boolean isViewFromObject(View view, Object object) {
        // Because instantiateItem returns the view as its key, an identity check is enough to
        // match pages.
        return view == object;
    }

    @Override // android.support.v4.view.PagerAdapter
    public int getCount() {
        return MultiFinder.getFinderViews(this.finder).size();
    }

    @Override // android.support.v4.view.PagerAdapter
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) MultiFinder.getFinderViews(this.finder).get(position));
    }

    @Override // android.support.v4.view.PagerAdapter
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) MultiFinder.getFinderViews(this.finder).get(position), 0);
        // Adds the view at child index 0 and returns that same view, which destroyItem later
        // removes by position.
        return MultiFinder.getFinderViews(this.finder).get(position);
    }
}
