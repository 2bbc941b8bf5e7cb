/*
 * Reports every bottom-bar item click to the page in ShortVideoDetailActivity as an
 * "ontoolbar_click" broadcast with an empty payload, whichever view or item was clicked.
 */
package com.baidu.searchbox.home.feed;

import android.view.View;

import com.baidu.browser.bottombar.BottomBarClickListener;
import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ToolbarClickListener implements BottomBarClickListener {
    public static Interceptable $ic;
    public final ShortVideoDetailActivity activity;

    public ToolbarClickListener(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(View view, BottomBarInfo bottomBarInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(19443, this, view, bottomBarInfo);
            if (result != null) {
                return result.booleanValue;
            }
        }
        this.activity.broadcastFire("_Box_&&_Box_.event.broadcast.fire", "ontoolbar_click", "");
        // Returns false for every click unless the interceptor supplies a result.
        return false;
    }
}
