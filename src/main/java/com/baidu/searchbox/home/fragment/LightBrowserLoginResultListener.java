/*
 * Handles the result of a login started for a light browser fragment. A result code of -1 or -2
 * finishes the fragment. Any other code tries to load the Zhida plugin using the app id parsed
 * from the initial URL, or mLightAppId when that is empty, and falls back to onLoginSucceed when
 * the load does not return SUCCESS.
 */
package com.baidu.searchbox.home.fragment;

import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.titan.runtime.Interceptable;

public class LightBrowserLoginResultListener implements BoxAccountManager.OnLoginResultListener {
    public static Interceptable $ic;
    public final LightBrowserFragment this$0;

    public LightBrowserLoginResultListener(LightBrowserFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onResult(int resultCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(22472, this, resultCode) == null) {
            if (resultCode == -2 || resultCode == -1) {
                this.this$0.finish();
            } else {
                String appId = this.this$0.getAppIdFromUrl(this.this$0.mInitialUrl);
                if (this.this$0.loadZhidaPluginWithMemoryConfig(TextUtils.isEmpty(appId) ? this.this$0.mLightAppId : appId, this.this$0.mInitialUrl, false, LightBrowserFragment.ZhidaFinishType.FINISH) != LightBrowserFragment.LoadZhidaResult.SUCCESS) {
                    this.this$0.onLoginSucceed();
                }
            }
        }
    }
}
