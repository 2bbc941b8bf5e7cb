/*
 * Supplies a view pager with fragments taken from a list the caller passes in, so both the page
 * count and the page contents come straight from that list. Each override first consults the
 * static $ic hook. When the hook is set and returns a non-null result, that result is used and the
 * list is not touched.
 */
package com.baidu.searchbox.sociality.bdcomment.emotion.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class EmotionPagerAdapter extends FragmentPagerAdapter {
    public static Interceptable $ic;
    /**
     * Held by reference exactly as passed to the constructor, so later changes the caller makes to
     * the list show up in getCount and getItem. A null list fails on first use.
     */
    public List<Fragment> fragments;

    public EmotionPagerAdapter(FragmentManager fm, List<Fragment> arrayList) {
        super(fm);
        this.fragments = arrayList;
    }

    @Override
    public Fragment getItem(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(47318, this, position);
            if (invokeI != null) {
                return (Fragment) invokeI.objValue;
            }
        }
        // Position must lie in 0..size-1. The pager derives positions from getCount, and an index
        // outside that range throws IndexOutOfBoundsException.
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(47317, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return this.fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The hook receives a four-slot array; the last slot stays empty.
            Object[] args = new Object[4];
            args[0] = container;
            args[1] = position;
            args[2] = object;
            // A non-null hook result means the hook handled the removal, so the base class
            // teardown is skipped.
            if (interceptable.invokeCommon(47316, this, args) != null) {
                return;
            }
        }
        super.destroyItem(container, position, object);
    }
}
