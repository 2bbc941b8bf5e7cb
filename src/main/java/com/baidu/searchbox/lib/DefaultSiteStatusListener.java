/*
 * Forwards each site URL to XSearchUtils.invokeXSearchContainer, using the application context and
 * source string fixed at construction, unless the static interceptor handles the call.
 */
package com.baidu.searchbox.lib;

import android.content.Context;

import com.baidu.titan.runtime.Interceptable;

public class DefaultSiteStatusListener implements XSearchUtils.InvokeZhiDaSiteListener {
    public static Interceptable $ic;

    public Context mContext;
    public String mSrc;

    public DefaultSiteStatusListener(Context context, String src) {
        // Keeps the application context rather than the caller's, so context must be non-null
        // here.
        mContext = context.getApplicationContext();
        mSrc = src;
    }

    @Override
    public void invokeZhidaContainer(String siteUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(25358, this, siteUrl) != null) {
            return;
        }
        XSearchUtils.invokeXSearchContainer(mContext,siteUrl,mSrc,null);
    }
}
