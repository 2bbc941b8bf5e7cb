package com.baidu.searchbox.feed.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the feed tab pager's adapter: one fragment per tab page. A page's fragment is created by
 * getItem and kept by the fragment manager under the pager's id and the page's item id, so it is
 * re-attached rather than rebuilt when the page comes back; getFragmentAt gives the fragment shown
 * at a position.
 */
public abstract class BaseFeedTabPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;

    private final ViewPager viewPager;

    private final SparseArray<Fragment> fragments = new SparseArray<>();

    private FragmentTransaction curTransaction;

    private Fragment currentPrimaryItem;

    public BaseFeedTabPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager) {
        this.fragmentManager = fragmentManager;
        this.viewPager = viewPager;
    }

    /** Creates the fragment for the page at position. */
    protected abstract Fragment getItem(int position);

    /** Tells pages apart across data changes; the position by default. */
    public long getItemId(int position) {
        return position;
    }

    public Fragment getFragmentAt(int position) {
        return fragments.get(position);
    }

    /** The fragments of the pages that are instantiated now, in position order. */
    public List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<>(fragments.size());
        for (int i = 0; i < fragments.size(); i++) {
            list.add(fragments.valueAt(i));
        }
        return list;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        String name = "android:switcher:" + viewPager.getId() + ":" + getItemId(position);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            curTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            if (fragment == null) {
                return null;
            }
            curTransaction.add(container.getId(), fragment, name);
        }
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object == null) {
            return;
        }
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        curTransaction.detach((Fragment) object);
        if (fragments.get(position) == object) {
            fragments.remove(position);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            curTransaction.commitNowAllowingStateLoss();
            curTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object != null && ((Fragment) object).getView() == view;
    }
}
