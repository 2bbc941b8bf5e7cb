/*
 * Long-click listener for the second activity that consumes every long press by returning true and
 * does nothing else, unless an installed interceptor supplies its own result.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SecondLongClickListener implements View.OnLongClickListener {
    // Titan hot-fix interceptor
    public static Interceptable $ic;
    public final DiscoveryNovelSecondActivity activity;

    public SecondLongClickListener(DiscoveryNovelSecondActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(48203, this, view);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return true;
    }
}
