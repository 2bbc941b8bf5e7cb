/*
 * Pager adapter over a fixed list of prebuilt page views. The count is the list size, each
 * position returns its stored view, and destroying a page does nothing. The same view instance
 * therefore comes back whenever a page is revisited.
 */
package com.baidu.searchbox.bookmark.view;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.ui.viewpager.BasePagerAdapter;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class BookmarkPagerAdapter extends BasePagerAdapter {
    public static Interceptable $ic;
    /**
     * May be null; getCount then reports 0, so the pager has no pages.
     */
    public List<View> views;

    public BookmarkPagerAdapter(List<View> itemViews) {
        this.views = itemViews;
    }

    @Override
    public int getCount() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV = interceptable == null ? null : interceptable.invokeV(41150, this);
        if (invokeV != null) {
            return invokeV.intValue;
        }
        if (this.views != null) {
            return this.views.size();
        }
        return 0;
    }

    @Override
    protected View createPageView(ViewGroup container, int pos) {
        Interceptable interceptable = $ic;
        InterceptResult invokeLI = interceptable == null ? null : interceptable.invokeLI(41149, this, container, pos);
        if (invokeLI != null) {
            return (View) invokeLI.objValue;
        }
        // pos must lie between 0 and size-1; the view is taken from the list, not inflated.
        return this.views.get(pos);
    }

    @Override
    protected void destroyPageView(View v, int pos) {
        Interceptable interceptable = $ic;
        // Intentionally empty: views stay owned by the list for reuse.
        if (interceptable == null || interceptable.invokeLI(41151, this, v, pos) == null) {
        }
    }
}
