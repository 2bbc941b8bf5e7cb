/*
 * Adapts a list of TabInfo entries into feed fragments for a ViewPager. The tab with id "1" gets a
 * main feed fragment and every other tab gets an RN feed fragment. Shared settings (extra data,
 * tab listener, page mode, extra id and args) are stored on the adapter and pushed to each
 * fragment through setupFragment, both when a fragment is created and whenever a setter changes
 * them. Position and id lookups map between pager indexes and tab ids, and lifecycle calls are
 * forwarded to the fragments the base adapter holds. Every method first consults the static $ic
 * hook and, when that returns a non-null result, uses it instead of running its own body.
 */
package com.baidu.searchbox.feed.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.baidu.searchbox.feed.tab.base.FeedBaseFragment;
import com.baidu.searchbox.feed.tab.base.MainFeedFragment;
import com.baidu.searchbox.feed.tab.base.RNFeedFragment;
import com.baidu.searchbox.feed.tab.callback.TabListUpdater;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class FeedTabPagerAdapter extends BaseFeedTabPagerAdapter {
    /**
     * Static hook read at the top of every method; while it is null, each method always runs its
     * own body.
     */
    public static Interceptable $ic;
    /**
     * Backing list for page count, tab ids and fragment creation; a null list counts as zero pages
     * in getCount.
     */
    public List<TabInfo> tabInfos;
    public TabListUpdater tabListener;
    public int extraId;
    public String[] extraArgs;
    public Object extraData;
    /**
     * Starts at 1; setPageMode refreshes fragments only when the new mode differs from this value.
     */
    public int pageMode = 1;

    public FeedTabPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager) {
        super(fragmentManager, viewPager);
    }

    @Override
    protected Fragment getItem(int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null hook result replaces the fragment this method would otherwise build.
            InterceptResult invokeI = interceptable.invokeI(33485, this, i);
            if (invokeI != null) {
                return (Fragment) invokeI.objValue;
            }
        }
        FeedBaseFragment newInstance;
        if (tabInfos == null) {
            return null;
        }
        // The position must be a valid index into tabInfos; a null entry at that position yields
        // no fragment.
        TabInfo tabInfo = tabInfos.get(i);
        if (tabInfo != null) {
            // Only the id "1" selects the main feed; any other id, including a null one, gets an
            // RN fragment.
            if ("1".equals(tabInfo.mId)) {
                newInstance = MainFeedFragment.newInstance(tabInfo, null);
            } else {
                newInstance = RNFeedFragment.newInstance(tabInfo, null);
            }
            if (newInstance != null) {
                // New fragments receive the adapter's current settings with the config flag true,
                // the same flag used when setPageMode, setExtraData or setTabListener refresh
                // fragments.
                setupFragment(newInstance, true);
                return newInstance;
            }
        }
        return null;
    }

    /**
     * Copies extra data, tab listener and page mode onto the fragment, then passes z with extraId
     * and extraArgs to setPageConfig; a null fragment is ignored.
     */
    protected void setupFragment(FeedBaseFragment feedBaseFragment, boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(33472, this, feedBaseFragment, z) != null) {
            return;
        }
        if (feedBaseFragment != null) {
            feedBaseFragment.setExtraData(this.extraData);
            feedBaseFragment.setFlowActionListener(this.tabListener);
            feedBaseFragment.setPageMode(this.pageMode);
            feedBaseFragment.setPageConfig(z, this.extraId, this.extraArgs);
        }
    }

    public void setPageMode(int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(33486, this, i) != null) {
            return;
        }
        if (this.pageMode != i) {
            this.pageMode = i;
            refreshFragments(true);
        }
    }

    public void setExtraData(Object obj) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(33470, this, obj) != null) {
            return;
        }
        // This is a reference comparison, so a different but equal object still triggers a refresh
        // of every fragment.
        if (this.extraData != obj) {
            this.extraData = obj;
            refreshFragments(true);
        }
    }

    public void setTabListener(TabListUpdater tabListUpdater) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(33473, this, tabListUpdater) != null) {
            return;
        }
        // A new listener is pushed to existing fragments at once; setting the same instance again
        // does nothing.
        if (this.tabListener != tabListUpdater) {
            this.tabListener = tabListUpdater;
            refreshFragments(true);
        }
    }

    public void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(33495, this) != null) {
            return;
        }
        // getFragments comes from the base adapter; null entries and fragments that are not
        // FeedBaseFragment are skipped.
        List<Fragment> fragments = getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && (fragment instanceof FeedBaseFragment)) {
                    ((FeedBaseFragment) fragment).onResume();
                }
            }
        }
    }

    public void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(33494, this) != null) {
            return;
        }
        // Mirrors onResume, forwarding the pause to each feed fragment the base adapter holds.
        List<Fragment> fragments = getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && (fragment instanceof FeedBaseFragment)) {
                    ((FeedBaseFragment) fragment).onPause();
                }
            }
        }
    }

    public void setExtra(int i, String... strArr) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] os = new Object[3];
            os[0] = i;
            os[1] = strArr;
            if (interceptable.invokeCommon(33471, this, os) != null) {
                return;
            }
        }
        // Unlike the other setters, this always stores and refreshes, even for unchanged values,
        // and refreshes with the flag false.
        this.extraId = i;
        this.extraArgs = strArr;
        refreshFragments(false);
    }

    /**
     * Re-applies all shared settings to every existing FeedBaseFragment, forwarding z to
     * setPageConfig.
     */
    private void refreshFragments(boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(33476, this, z) != null) {
            return;
        }
        List<Fragment> fragments = getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && (fragment instanceof FeedBaseFragment)) {
                    setupFragment((FeedBaseFragment) fragment, z);
                }
            }
        }
    }

    @Override
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(33478, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        if (this.tabInfos != null) {
            return this.tabInfos.size();
        }
        return 0;
    }

    public int getTabCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(33483, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return this.tabInfos.size();
    }

    public TabInfo getTabInfo(int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(33487, this, i);
            if (invokeI != null) {
                return (TabInfo) invokeI.objValue;
            }
        }
        // A null or empty list yields null; otherwise i must be a valid index.
        if (this.tabInfos == null || this.tabInfos.size() <= 0) {
            return null;
        }
        return this.tabInfos.get(i);
    }

    public void setTabInfos(List<TabInfo> list) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(33474, this, list) != null) {
            return;
        }
        // The pager is notified before the empty-list check, so it always sees the new list.
        this.tabInfos = list;
        notifyDataSetChanged();
        // Only a non-null empty list is reported, as event type 15 in the feedflow stats; a null
        // list is not reported.
        if (this.tabInfos != null && this.tabInfos.size() == 0) {
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.type = 15;
            reportEvent.description = "tab info size is zero.";
            ReliabilityStatsManager.createStats("feedflow").addException(reportEvent).submitLastException("333").end();
        }
    }

    public String getTabId(int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(33488, this, i);
            if (invokeI != null) {
                return (String) invokeI.objValue;
            }
        }
        // Out-of-range positions, null tabs and tabs with an empty id fall back to "1", the id
        // getItem maps to the main feed.
        if (this.tabInfos != null && !this.tabInfos.isEmpty() && i < getCount()) {
            TabInfo tabInfo = this.tabInfos.get(i);
            if (tabInfo == null || TextUtils.isEmpty(tabInfo.mId)) {
                return "1";
            }
            return tabInfo.mId;
        }
        return "1";
    }

    public void updateTabChannel(int i, String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(33500, this, i, str) != null) {
            return;
        }
        // The fragment is reported with its own channel id together with the new channel string
        // str.
        if (getFragmentAt(i) != null) {
            FeedBaseFragment feedBaseFragment = (FeedBaseFragment) getFragmentAt(i);
            feedBaseFragment.reportChannelEvent(feedBaseFragment.getChannelId(), str);
        }
    }

    @Override
    public long getItemId(int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(33481, this, i);
            if (invokeI != null) {
                return invokeI.longValue;
            }
        }
        String str;
        // Out-of-range positions and tabs without an id get -1.
        if (this.tabInfos == null || i < 0 || i >= this.tabInfos.size()) {
            return -1L;
        }
        TabInfo tabInfo = this.tabInfos.get(i);
        if (tabInfo != null && !TextUtils.isEmpty(tabInfo.mId)) {
            // Numeric ids become the item id directly, e.g. "1" gives 1, while other ids use their
            // String hash, e.g. "abc" gives 96354.
            if (TextUtils.isDigitsOnly(tabInfo.mId)) {
                str = tabInfo.mId;
                return Long.parseLong(str);
            }
            return tabInfo.mId.hashCode();
        }
        return -1L;
    }

    @Override
    public int getItemPosition(Object obj) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(33482, this, obj);
            if (invokeL != null) {
                return invokeL.intValue;
            }
        }
        if ((obj instanceof FeedBaseFragment) && this.tabInfos != null) {
            // The main feed keeps its position; fragments whose channel is gone are dropped.
            if (obj instanceof MainFeedFragment) {
                return -1;
            }
            // Any other feed fragment moves to the index of the first tab whose id equals its
            // channel id, so it survives reordering of the tab list.
            for (int i = 0; i < this.tabInfos.size(); i++) {
                TabInfo tabInfo = this.tabInfos.get(i);
                if (tabInfo != null && !TextUtils.isEmpty(tabInfo.mId) && TextUtils.equals(((FeedBaseFragment) obj).getChannelId(), tabInfo.mId)) {
                    return i;
                }
            }
            return -2;
        }
        // Objects that are not feed fragments, or any object while the list is null, use the base
        // adapter's rule.
        return super.getItemPosition(obj);
    }

    public Fragment getFragmentById(String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(33491, this, str);
            if (invokeL != null) {
                return (Fragment) invokeL.objValue;
            }
        }
        // An empty id or a null list returns null; only the first tab with a matching id is used,
        // and the result is whatever the base adapter holds at that index.
        if (!TextUtils.isEmpty(str) && this.tabInfos != null) {
            int foundIndex = -1;
            int index = 0;
            while (true) {
                if (index >= this.tabInfos.size()) {
                    break;
                }
                TabInfo tabInfo = this.tabInfos.get(index);
                if (tabInfo != null && TextUtils.equals(tabInfo.mId, str)) {
                    foundIndex = index;
                    break;
                }
                index++;
            }
            if (foundIndex >= 0) {
                return getFragmentAt(foundIndex);
            }
            return null;
        }
        return null;
    }

    public int indexOfTab(String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(33492, this, str);
            if (invokeL != null) {
                return invokeL.intValue;
            }
        }
        // An empty id returns -1 without reading the list; otherwise the first index whose tab id
        // matches is returned, or -1 if none does.
        if (!TextUtils.isEmpty(str)) {
            int size = this.tabInfos.size();
            for (int i = 0; i < size; i++) {
                TabInfo tabInfo = this.tabInfos.get(i);
                if (tabInfo != null && !TextUtils.isEmpty(tabInfo.mId) && TextUtils.equals(str, tabInfo.mId)) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }
}
