/*
 * MenuUrlProvider that answers getUrl by calling the activity's getStarUrl on each call, with no
 * caching; when $ic returns a result, its objValue string is returned instead.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class StarMenuProvider extends com.baidu.browser.menu.MenuUrlProvider {
    public static Interceptable $ic;
    public final BottomToolBarActivity activity;

    public StarMenuProvider(BottomToolBarActivity bottomToolBarActivity) {
        this.activity = bottomToolBarActivity;
    }

    @Override // com.baidu.browser.menu.MenuUrlProvider
    public String getUrl() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(26823, this)) == null) ? this.activity.getStarUrl() : (String) invokeV.objValue;
    }
}
