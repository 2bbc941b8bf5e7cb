/*
 * Long-click listener for the personal activity that does nothing and returns true. The long press
 * is therefore consumed and the view's default long-click handling does not run, unless an
 * interceptor returns its own result.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PersonalLongClickListener implements View.OnLongClickListener {
    // Titan hot-fix interceptor
    public static Interceptable $ic;
    public final DiscoveryNovelPersonalActivity activity;

    public PersonalLongClickListener(DiscoveryNovelPersonalActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(48192, this, view);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return true;
    }
}
