/*
 * Lazily created helper that, on Android O and later, schedules one background PinCheckTask per
 * process until resetPinFlag is called. The actual pin request goes to AppWidgetManager only when
 * the launcher supports pinning and the provider has no placed widget yet.
 */
package com.baidu.searchbox.widget;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.common.executor.TaskExecutor;

public class WidgetPinHelper {
  public static WidgetPinHelper instance;
  /**
   * Preference key under which PinCheckTask stores the time of the last pin request.
   */
  public static String KEY_REQUEST_TIME = "widget_request_time";
  /**
   * Static flag shared by all callers. It is set before the task is queued, so repeated dispatch
   * calls queue only one task.
   */
  public static boolean pinRequested = false;

  public static void pinWidgetFor(WidgetPinHelper helper, Context context, ComponentName componentName) {
    helper.requestPinAppWidget(context, componentName);
  }

  public static WidgetPinHelper getInstance() {
    if (instance == null) {
      instance = new WidgetPinHelper();
    }
    return instance;
  }

  public static void resetPinFlag() {
    pinRequested = false;
  }

  public void dispatch() {
    if (APIUtils.hasOreo() && !pinRequested) {
      pinRequested = true;
      Runnable runnable = new PinCheckTask(this);
      TaskExecutor.execute(runnable, WidgetPinHelper.class.getName());
    }
  }

  /**
   * dispatch checks hasOreo before queuing the task that reaches this method, the API level at
   * which requestPinAppWidget exists.
   */
  @TargetApi(Build.VERSION_CODES.O)
  private void requestPinAppWidget(Context context, ComponentName componentName) {
    AppWidgetManager appWidgetManager = context.getSystemService(AppWidgetManager.class);

    if (appWidgetManager.isRequestPinAppWidgetSupported() &&
        !isWidgetAdded(appWidgetManager, componentName)) {
      // The two null arguments mean no extra configuration bundle is sent and no callback reports
      // the result of the pin request.
      appWidgetManager.requestPinAppWidget(componentName, null, null);
    }
  }

  /**
   * Returns true when at least one widget id exists for the provider; a null or empty array means
   * none is placed.
   */
  private boolean isWidgetAdded(AppWidgetManager appWidgetManager, ComponentName componentName) {
    int[] ids = appWidgetManager.getAppWidgetIds(componentName);
    return ids != null && ids.length > 0;
  }
}
