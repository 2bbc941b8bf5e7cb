/*
 * A web page with empty pre- and post-creation steps, base-class back navigation and a URL taken
 * from its request parameter. Before its own logic, every method offers the call to the static
 * interceptor, and a non-null result or any installed interceptor for the void methods takes over.
 */
package com.sina.weibo.sdk.web.page;

import android.os.Bundle;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ShareWebPage extends WebPageBase {
    // Titan hotfix hook; a non-null result replaces the method's own behaviour.
    public static Interceptable $ic;

    /**
     * Returns the interceptor's boolean when one is given, otherwise the base class decides.
     */
    @Override
    public boolean canGoBack() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(39339, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return super.canGoBack();
    }

    /**
     * Left empty by default, so setup happens only through the interceptor.
     */
    @Override
    protected void onPreCreate(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(39337, this, bundle);
        }
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(39338, this, bundle);
        }
    }

    @Override
    public String getPageUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(39341, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        // Falls back to the URL held in the request parameter.
        return getRequestParam().getUrl();
    }
}
