package com.baidu.searchbox.ui.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * PagerAdapter whose pages are plain views: a subclass gives the view of a position and binds its
 * data; the adapter adds it to the pager and removes it again when the pager lets it go.
 */
public abstract class BdPagerAdapter extends PagerAdapter {

    protected abstract View getPageView(ViewGroup container, int position);

    protected abstract void bindPageView(View view, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getPageView(container, position);
        if (view.getParent() != container) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
        bindPageView(view, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
