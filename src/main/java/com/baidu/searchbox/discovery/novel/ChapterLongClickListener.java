/*
 * Swallows long presses on chapter items. Returning true tells Android the press was handled, so
 * it does not go on to perform a click or show a context menu. When $ic is set and answers, its
 * boolean is returned instead.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Consumes long clicks on chapter items
 */
public class ChapterLongClickListener implements View.OnLongClickListener {
    public static Interceptable $ic;
    public final DiscoveryNovelDetailActivity activity;

    public ChapterLongClickListener(final DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(final View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(48832, this, v);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return true;// 事件不再继续传递
    }
}
