/*
 * Pager adapter for the skin-center tabs that serves the two views the activity inflated in
 * initTabs instead of creating new ones.
 */
package com.baidu.searchbox.theme.skin;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.ui.viewpager.BasePagerAdapter;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SkinPagerAdapter extends BasePagerAdapter {
    public final SkinCenterNewActivity activity;
    public static Interceptable $ic;

    public SkinPagerAdapter(SkinCenterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(51598, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        // Zero pages while the activity's list is null.
        return SkinCenterNewActivity.getPages(this.activity) != null ? SkinCenterNewActivity.getPages(this.activity).size() : 0;
    }

    @Override
    protected View createPageView(ViewGroup container, int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLI = interceptable.invokeLI(51597, this, container, position);
            if (invokeLI != null) {
                return (View) invokeLI.objValue;
            }
        }
        // Position maps straight to the pages list, so tab order and list order must agree.
        return SkinCenterNewActivity.getPages(this.activity) != null ? (View) SkinCenterNewActivity.getPages(this.activity).get(position) : null;
    }

    /**
     * Nothing is released besides offering the call to the hook, so the same view objects are
     * handed out again when a page returns.
     */
    @Override
    protected void destroyPageView(View view, int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeLI(51599, this, view, position);
        }
    }
}
