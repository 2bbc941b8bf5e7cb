package com.baidu.searchbox.ui.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * PagerAdapter whose pages are views made per position: the page view is added to the pager when
 * the pager asks for it and removed, then handed back to the subclass, when the pager lets it go.
 * A position without a view (null) shows nothing.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    protected abstract View createPageView(ViewGroup container, int position);

    protected abstract void destroyPageView(View view, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createPageView(container, position);
        if (view != null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
            destroyPageView((View) object, position);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
