/*
 * Click handler for the home header logo. It reads the logo command from the current theme, tries
 * to run it as an in-app command, and opens it in the browser when that fails and the text is a
 * URL.
 */
package com.baidu.searchbox.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.browser.BrowserLauncher2;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

/** 首页 url 监听器 */
public class HomeHeaderUrlClickListener implements View.OnClickListener {
  public final HomeHeaderLayout headerLayout;

  public HomeHeaderUrlClickListener(HomeHeaderLayout headerLayout) {
    this.headerLayout = headerLayout;
  }

  @Override
  public void onClick(View v) {
    String url = ThemeDataManager.getInstance().getLogoCommand();
    // An empty command skips straight to logging, and the browser is opened only when
    // invokeCommand reports failure.
    if (!TextUtils.isEmpty(url) && !Utility.invokeCommand(headerLayout.getContext(), url)) {
      if (Utility.isUrl(url)) {
        Bundle extras = new Bundle();
        extras.putBoolean("EXTRA_URL_FROM_HOME", true);
        extras.putString("key_url", url);
        BrowserLauncher2.launch(v.getContext(), extras);
      }
    }
    // Both events are logged on every click, whether or not a command ran.
    StatisticsHelper.onEvent(headerLayout.getContext(), "010130");
    UBC.onEvent("77");
  }
}
