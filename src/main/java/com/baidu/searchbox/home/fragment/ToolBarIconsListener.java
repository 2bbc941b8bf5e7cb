/*
 * Bridges toolbar icon calls to the fragment: setting passes the icon JSON to handleToolBarIcons,
 * and getting returns getToolBarIconsData. The static hook may intercept either call. For the
 * getter, a non-null hook result supplies the returned string instead.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.browser.UtilsJavaScriptInterface;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ToolBarIconsListener implements UtilsJavaScriptInterface.ToolBarCallback {
    public static Interceptable $ic;
    public final LightBrowserFragment fragment;

    public ToolBarIconsListener(LightBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.baidu.searchbox.browser.UtilsJavaScriptInterface.ToolBarCallback
    public void setToolBarIcons(String iconsJson) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(22886, this, iconsJson) == null) {
            this.fragment.handleToolBarIcons(iconsJson);
        }
    }

    @Override // com.baidu.searchbox.browser.UtilsJavaScriptInterface.ToolBarCallback
    public String getToolBarIcons() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // The assignment inside the condition keeps the hook result for the cast below. The
        // fragment is asked only when there is no hook or the hook returns null.
        if (interceptable == null || (invokeV = interceptable.invokeV(22885, this)) == null) {
            return this.fragment.getToolBarIconsData();
        }
        return (String) invokeV.objValue;
    }
}
