/*
 * Lets scheme dispatch change a window's search box tab by recording the target as the active tab
 * info.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.schemedispatch.united.module.SearchBoxDispatcher;
import com.baidu.searchbox.ui.SearchTabInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class WindowSearchboxAdapter extends SearchBoxDispatcher {
    /* Interceptable: generated interceptable class header */
    public static Interceptable $ic;

    public final BdWindow bdWindow;

    public WindowSearchboxAdapter(BdWindow bdWindow) {
        this.bdWindow = bdWindow;
    }

    @Override
    public boolean changeTab(SearchTabInfo target) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(8752, this, target);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The result is true in both cases, whether or not a frame view and search box were there
        // to update.
        if (bdWindow.mFrameView != null && bdWindow.mFrameView.mSearchbox != null) {
            // Only the activeInfo field is replaced, and the target is stored as given, even when
            // it is null.
            bdWindow.mFrameView.mSearchbox.searchTabInfo.activeInfo = target;
        }
        return true;
    }
}
