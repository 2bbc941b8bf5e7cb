/*
 * Supplies the debug main screen's pager with page views, taken by position from the activity's
 * pages, and reports a fixed page count of three. Each override first offers the call to the
 * static hook and keeps the hook's result when it is non-null.
 */
package com.baidu.searchbox.developer;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.ui.viewpager.BasePagerAdapter;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DebugMainPagerAdapter extends BasePagerAdapter {
    public static Interceptable $ic;
    public final DebugMainActivity activity;

    public DebugMainPagerAdapter(DebugMainActivity debugMainActivity) {
        this.activity = debugMainActivity;
    }

    @Override
    protected View createPageView(ViewGroup container, int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(46163, this, container, position);
            // A null result means the hook declined, so the view comes from pages.
            if (result != null) {
                return (View) result.objValue;
            }
        }
        return this.activity.pages.get(position);
    }

    @Override
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(46164, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return 3;
    }

    @Override
    protected void destroyPageView(View view, int pos) {
        // Nothing is detached or released here; destroying a page only reaches the hook, when one
        // is installed.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeLI(46165, this, view, pos);
        }
    }
}
