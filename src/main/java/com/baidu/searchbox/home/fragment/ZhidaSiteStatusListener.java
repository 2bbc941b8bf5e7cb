/*
 * Turns a site's request for a Zhida container into a LightAppInfo tagged with the source web.
 * When that info has a non-empty URL, a ZhidaLoadTask is posted to the UI thread. That task tries
 * the Zhida plugin and otherwise loads the URL in the fragment's web view. With an empty URL
 * nothing is posted.
 */
package com.baidu.searchbox.home.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.browser.lightapp.model.LightAppInfo;
import com.baidu.searchbox.lib.DefaultSiteStatusListener;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class ZhidaSiteStatusListener extends DefaultSiteStatusListener {
  // Titan hotfix hook; a non-null result replaces the method's own behavior.
  public static Interceptable $ic;
  public final LightBrowserFragment fragment;

  public ZhidaSiteStatusListener(LightBrowserFragment fragment, Context context, String currentUrl) {
    super(context, currentUrl);
    this.fragment = fragment;
  }

  @Override
  public void invokeZhidaContainer(String data) {
    Interceptable interceptable = $ic;
    if (interceptable != null && interceptable.invokeL(23492, this, data) != null) {
      return;
    }
    final LightAppInfo lightApp = new LightAppInfo(data);
    lightApp.setSource("web");
    if (!TextUtils.isEmpty(lightApp.getUrl())) {
      Utility.runOnUiThread(new ZhidaLoadTask(ZhidaSiteStatusListener.this, lightApp));
    }
  }
}
