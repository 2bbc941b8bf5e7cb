package com.baidu.searchbox.home.fragment;

import com.baidu.browser.lightapp.model.LightAppInfo;
import com.baidu.titan.runtime.Interceptable;

public class ZhidaLoadTask implements Runnable {
  // Titan hotfix hook; a non-null result replaces the method's own behavior.
  public static Interceptable $ic;
  public final ZhidaSiteStatusListener listener;
  public final LightAppInfo lightApp;

  public ZhidaLoadTask(ZhidaSiteStatusListener listener, LightAppInfo lightApp) {
    this.listener = listener;
    this.lightApp = lightApp;
  }

  @Override
  public void run() {
    Interceptable interceptable = $ic;
    if (interceptable != null && interceptable.invokeV(23494, this) != null) {
      return;
    }
    String appId = lightApp.getAppID();
    // The URL is processed once here. Both the plugin attempt and the web view fallback use this
    // same value.
    String url = listener.fragment.processUrlWithVip(lightApp.getUrl());
    LightBrowserFragment.LoadZhidaResult loadResult = listener.fragment.loadZhidaPluginIfNeed(appId, url, System.currentTimeMillis(), false, LightBrowserFragment.ZhidaFinishType.FINISH);
    // Fall back to loading the page in the web view when the plugin does not take it.
    if (loadResult != LightBrowserFragment.LoadZhidaResult.SUCCESS) {
      // The app id and JS interface are set before loadUrl, so they are already in place when the
      // page loads.
      listener.fragment.mLightAppId = appId;
      listener.fragment.addLightAppJsInterface();
      listener.fragment.mLightBrowserView.getLightBrowserWebView().loadUrl(url);
    }
  }
}
