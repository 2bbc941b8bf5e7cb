/*
 * Handles a login result for the owning activity: failure closes it, otherwise it tries loading
 * the plugin for the initial URL and calls onLoginSucceed only when that load does not succeed.
 */
package com.baidu.searchbox.lightbrowser;

import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.titan.runtime.Interceptable;

public class BottomLoginResultListener implements BoxAccountManager.OnLoginResultListener {
    public static Interceptable $ic;
    public final LightBrowserBottomNavigatorActivity this$0;

    public BottomLoginResultListener(LightBrowserBottomNavigatorActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onResult(int resultCode) {
        Interceptable interceptable = $ic;
        // When a hook is set and its invokeI call returns non-null, all the default handling below
        // is skipped.
        if (interceptable == null || interceptable.invokeI(26089, this, resultCode) == null) {
            // -2 and -1 end the login without success
            if (resultCode != -2 && resultCode != -1) {
                String appId = this.this$0.getAppIdFromUrl(this.this$0.mInitialUrl);
                // The app id parsed from the initial URL wins, and an empty one falls back to
                // mLightAppId.
                if (this.this$0.loadZhidaPluginWithMemoryConfig(TextUtils.isEmpty(appId) ? this.this$0.mLightAppId : appId, this.this$0.mInitialUrl, false, LightBrowserBottomNavigatorActivity.ZhidaFinishType.FINISH) != LightBrowserBottomNavigatorActivity.LoadZhidaResult.SUCCESS) {
                    this.this$0.onLoginSucceed();
                }
            } else {
                this.this$0.finish();
            }
        }
    }
}
