/*
 * Serves the fragment's pageViews list to the pager. Each page is the existing view itself, added
 * to the container on instantiate and removed on destroy, so this adapter never creates views.
 */
package com.baidu.searchbox.home.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class MultiWindowPagerAdapter extends PagerAdapter {

    public final MultiWindowFragment fragment;

    public MultiWindowPagerAdapter(MultiWindowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView(fragment.pageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        view.addView(fragment.pageViews.get(position));
        return fragment.pageViews.get(position);
    }
}
