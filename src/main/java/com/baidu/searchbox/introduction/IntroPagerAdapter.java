/*
 * Supplies a ViewPager with a fixed count of four pages, adding and removing views taken from its
 * list by position. Each page view is also the key object the pager tracks for that position.
 */
package com.baidu.searchbox.introduction;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;

public class IntroPagerAdapter extends PagerAdapter {

    public ArrayList<View> views;
    public IntroductionSlipBuilder.IntroCallback callback;

    public IntroPagerAdapter(LayoutInflater inflater, IntroductionSlipBuilder.IntroCallback callback) {
        init(inflater, callback);
    }

    private void init(LayoutInflater inflater, IntroductionSlipBuilder.IntroCallback callback) {
        this.callback = callback;
        // The list starts empty, and instantiateItem and destroyItem index it by position, so it
        // needs an entry for each of the four positions before the pager requests them.
        views = new ArrayList<View>();
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        // The view itself is returned as the page key, which is why isViewFromObject compares by
        // identity.
        return views.get(position);
    }
}
