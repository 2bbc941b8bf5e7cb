/*
 * Supplies ExploreViewListener callbacks that do nothing by themselves. Each one only offers its
 * call to the $ic hook, and onCreateCustomErrorPage returns null unless the hook gives it a View.
 */
package com.baidu.searchbox.comic.utils;

import android.view.View;

import com.baidu.searchbox.ng.browser.explore.ExploreViewListener;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.WebView;

public final class WebViewEventListener implements ExploreViewListener {
    // Hook set by the Titan runtime; when it returns a result, that result replaces the method body.
    public static Interceptable $ic;

    @Override
    public void onLongPress(WebView.HitTestResult hitRet) {
        Interceptable interceptable = $ic;
        // The empty block is all the default behaviour. The hook's result only decides that
        // nothing else runs.
        if (interceptable == null || interceptable.invokeL(44312, this, hitRet) == null) {
        }
    }

    @Override
    public void onSelectionSearch(String query) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(44313, this, query) == null) {
        }
    }

    @Override
    public void onShowErrorPage() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(44314, this) == null) {
        }
    }

    @Override
    public View onCreateCustomErrorPage(int errorCode) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        // A null result from the hook also leads to null, so by default no custom error page is
        // built.
        if (interceptable == null || (invokeI = interceptable.invokeI(44310, this, errorCode)) == null) {
            return null;
        }
        return (View) invokeI.objValue;
    }

    @Override
    public void onExploreViewScrollChanged(int oldLeft, int oldTop, int curLeft, int curTop) {
        Interceptable interceptable = $ic;
        // The four ints are boxed into the argument array, and the array has an extra null at the
        // end.
        if (interceptable == null || interceptable.invokeCommon(44311, this, new Object[]{oldLeft, oldTop, curLeft, curTop, null}) == null) {
        }
    }
}
