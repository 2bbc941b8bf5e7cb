/*
 * A light-browser screen with a fixed action-bar title and colour that works out which page to
 * load from the parent's URL. Both URL lookups take the parent's URL and turn a relative path into
 * one under the configured base URL. When nothing usable remains, they fall back to the configured
 * default URL, passed through processUrl.
 */
package com.baidu.searchbox;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FunnyActivity extends LightBrowserActivity {
    /**
     * When non-null, each method here first passes its call to this object, and a non-null result
     * skips the method body, with that result returned where a value is expected.
     */
    public static Interceptable $ic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35281, this, savedInstanceState) == null) {
            // These flags are set before super.onCreate runs, so the parent's onCreate already
            // sees them, whereas the title and colour are applied after it.
            setCreateOptionsMenu(false);
            setIsShowCloseView(false);
            super.onCreate(savedInstanceState);
            setActionBarTitle(getResources().getString(R.string.fun_title));
            setActionBarBackgroundColor(getResources().getColor(R.color.fun_actionbar_color), BdActionBar.ActionbarTemplate.WHITE_TITLE_TEMPLATE);
        }
    }

    @Override
    protected String getHost() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(35276, this)) == null) ? "FunnyActivity" : (String) invokeV.objValue;
    }

    @Override
    protected String getWebUrlOnly(Intent intent, boolean isNeedDecode, boolean isFromMainTab) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(35279, this, new Object[]{intent, Boolean.valueOf(isNeedDecode), Boolean.valueOf(isFromMainTab), null})) != null) {
            return (String) invokeCommon.objValue;
        }
        String webUrl = getWebUrlWithUrl(super.getWebUrlOnly(intent, isNeedDecode, isFromMainTab));
        if (TextUtils.isEmpty(webUrl)) {
            // A null or empty resolved URL falls back to the default URL; this path passes true to
            // processUrl, while getWebUrl uses the one-argument form.
            return processUrl(AppConfig.getDefaultUrl(), true);
        }
        return webUrl;
    }

    // Relative paths are resolved against the base URL; absolute http(s) URLs are returned unchanged.
    private String getWebUrlWithUrl(String url) {
        InterceptResult invokeL;
        String moduleWebUrl;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(35280, this, url)) != null) {
            return (String) invokeL.objValue;
        }
        // Null or empty input yields null, which both callers treat as the cue to load the default
        // URL.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            moduleWebUrl = url;
        } else if (!url.startsWith("/")) {
            // Example: with base URL B, "news/list" becomes B + "/news/list", and "/news/list"
            // takes the next branch and becomes the same B + "/news/list".
            moduleWebUrl = AppConfig.getBaseUrl() + "/" + url;
        } else {
            moduleWebUrl = AppConfig.getBaseUrl() + url;
        }
        return moduleWebUrl;
    }

    @Override
    protected String getWebUrl() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(35278, this)) != null) {
            return (String) invokeV.objValue;
        }
        String webUrl = getWebUrlWithUrl(super.getWebUrl());
        if (TextUtils.isEmpty(webUrl)) {
            // Only the default-URL fallback sets mNeedAppendPublicParam; a resolved parent URL
            // leaves the flag as it was.
            this.mNeedAppendPublicParam = true;
            return processUrl(AppConfig.getDefaultUrl());
        }
        return webUrl;
    }
}
