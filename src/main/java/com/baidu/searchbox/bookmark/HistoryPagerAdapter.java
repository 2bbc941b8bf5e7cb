/*
 * Supplies the two fragments of the history pager: position 0 is a HistorySearchFragment and
 * position 1 is a HistoryFragment. Each is created once and stored back in the activity through
 * its static accessors. It also gets the activity's shared fragment arguments and the activity
 * itself as callback, so later calls return the same instance. The page count comes from the
 * activity's tab host.
 */
package com.baidu.searchbox.bookmark;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.baidu.searchbox.bookmark.history.HistoryFragment;
import com.baidu.searchbox.bookmark.history.HistorySearchFragment;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class HistoryPagerAdapter extends FragmentPagerAdapter {
    public static Interceptable $ic;

    public final HistoryActivity activity;

    public HistoryPagerAdapter(HistoryActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41497, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // getItem returns null for any position other than 0 and 1, so this count must stay at
        // most 2.
        return HistoryActivity.getTabHost(HistoryPagerAdapter.this.activity).getTabCount();
    }

    @Override
    public Fragment getItem(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(41498, this, position);
            if (result != null) {
                return (Fragment) result.objValue;
            }
        }
        Fragment fragment = null;
        switch (position) {
            case 0:
                // Arguments and callback are set right after creation and before the fragment is
                // returned, so the pager never receives a fragment without them.
                if (HistoryActivity.getSearchFragment(this.activity) == null) {
                    HistoryActivity.setSearchFragment(this.activity, HistorySearchFragment.newInstance());
                    HistoryActivity.getSearchFragment(this.activity).setArguments(
                            HistoryActivity.getFragmentArguments(this.activity));
                    HistoryActivity.getSearchFragment(this.activity).setCallback(this.activity);
                }
                fragment = HistoryActivity.getSearchFragment(this.activity);
                break;
            case 1:
                // Built the same way as the search fragment, except the activity is registered
                // through setEditCallback.
                if (HistoryActivity.getBrowseFragment(this.activity) == null) {
                    HistoryActivity.setBrowseFragment(this.activity, HistoryFragment.newInstance());
                    HistoryActivity.getBrowseFragment(this.activity).setArguments(
                            HistoryActivity.getFragmentArguments(this.activity));
                    HistoryActivity.getBrowseFragment(this.activity).setEditCallback(this.activity);
                }
                fragment = HistoryActivity.getBrowseFragment(this.activity);
                break;
        }
        return fragment;
    }
}
