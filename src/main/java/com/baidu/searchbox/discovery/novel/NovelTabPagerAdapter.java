/*
 * Supplies pager pages for the novel home screen from the tab objects held on the activity. A
 * page's view is built by attaching its tab and asking it to create its view, and removing a page
 * detaches the tab again. The page count comes from the activity's tab host, while views come from
 * its tabFragments list, so the two must line up; an index with no tab yields a null view.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.tab.NovelBaseTab;
import com.baidu.searchbox.ui.viewpager.BasePagerAdapter;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class NovelTabPagerAdapter extends BasePagerAdapter {
    // Titan hotfix hook; a non-null result from it replaces the method body
    public static Interceptable $ic;
    public final NovelHomeActivity activity;

    public NovelTabPagerAdapter(NovelHomeActivity novelHomeActivity) {
        this.activity = novelHomeActivity;
    }

    /**
     * After inflating, the activity is told this tab is selected. If its current tab is then 0,
     * tab 0 must be a NovelBookShelfTab, since it is cast to start its flow.
     */
    @Override
    protected View createPageView(ViewGroup viewGroup, int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(48480, this, viewGroup, i);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        View inflate;
        if (i < 0 || i >= this.activity.tabFragments.size()) {
            inflate = null;
        } else {
            NovelBaseTab novelBaseTab = this.activity.tabFragments.get(i);
            if (novelBaseTab == null) {
                return null;
            }
            novelBaseTab.onAttach(this.activity);
            // The inflater is bound to the application context, not to the activity.
            inflate = novelBaseTab.onCreateView(LayoutInflater.from(this.activity.getApplicationContext()), viewGroup, null);
            this.activity.onTabSelected(i);
            if (this.activity.currentTab == 0) {
                ((NovelBookShelfTab) this.activity.tabFragments.get(0)).beginFlow();
            }
        }
        return inflate;
    }

    /**
     * Does nothing beyond offering the call to the hook; tab cleanup happens in destroyItem.
     */
    @Override
    protected void destroyPageView(View view, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(48483, this, view, i) == null) {
            return;
        }
    }

    @Override
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48482, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.activity.tabHost.getTabCount();
    }

    /**
     * Runs the base removal first, then calls onDetach on the tab at an in-range index, pairing
     * the onAttach done when its view was created.
     */
    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objects = new Object[4];
            objects[0] = viewGroup;
            objects[1] = i;
            objects[2] = obj;
            if (interceptable.invokeCommon(48481, this, objects) != null) {
                return;
            }
        }
        super.destroyItem(viewGroup, i, obj);
        if (i >= 0 && i < this.activity.tabFragments.size()) {
            NovelBaseTab novelBaseTab = this.activity.tabFragments.get(i);
            if (novelBaseTab != null) {
                novelBaseTab.onDetach();
            }
        }
    }
}
