/*
 * Click handler for the home navigation entry: it picks one of two navigation activities from a
 * remote switch, starts it, and logs which one was opened.
 */
package com.baidu.searchbox.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.navigation.NSNavigationActivity;
import com.baidu.ubc.UBC;

import java.util.ArrayList;
import java.util.List;

/** 首页 nav 监听器 */
public class HomeNavigationClickListener implements View.OnClickListener {
  public final HomeHeaderContainer headerContainer;

  public HomeNavigationClickListener(HomeHeaderContainer headerContainer) {
    this.headerContainer = headerContainer;
  }

  @Override
  public void onClick(View v) {
    Context context = v.getContext();
    // A view without a context cannot start an activity, so the click is dropped with no logging.
    if (context == null) {
      return;
    }
    Class<?> target = NSNavigationActivity.class;

    List<String> switches = new ArrayList<>();
    switches.add("nsnavigation_kotlin");
    // The switch is registered before it is read on every click; an unset switch reads as true, so
    // the Kotlin activity is the default.
    AppConfig.getInstance().registerSwitches(switches);
    boolean useKotlin = AppConfig.getInstance().getSwitch("nsnavigation_kotlin", true);
    if (useKotlin) {
      target = com.baidu.searchbox.navigation.kotlin.NSNavigationActivity.class;
    }

    Intent intent = new Intent(context, target);
    context.startActivity(intent);

    // The same flag labels the log event, so the logged source matches the activity that was
    // launched.
    String source = useKotlin ? "kotlin" : "java";
    UBC.onEvent("504", headerContainer.buildNavigationJson(source));
  }
}
