/*
 * Asks the launcher, at most once every 30 days, to pin the translation search widget to the home
 * screen. A shared preference stores the time of the last request, and WidgetPinHelper.dispatch
 * runs this task on a background executor.
 */
package com.baidu.searchbox.widget;

import android.app.AlarmManager;
import android.content.ComponentName;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.PreferenceUtils2;

public class PinCheckTask implements Runnable {
  public final WidgetPinHelper widgetPinHelper;
  public PinCheckTask(WidgetPinHelper widgetPinHelper) {
    this.widgetPinHelper = widgetPinHelper;
  }

  @Override
  public void run() {
    Long time = PreferenceUtils2.getLong(WidgetPinHelper.KEY_REQUEST_TIME, 0l);
    // A missing timestamp defaults to 0, so the first run always makes a request. Math.abs makes a
    // stored time in the future, such as after the clock moved back, count as elapsed too.
    if (Math.abs(System.currentTimeMillis() - time) > AlarmManager.INTERVAL_DAY*30) {
      try {
        WidgetPinHelper.pinWidgetFor(widgetPinHelper,
            AppContextHolder.getAppContext(),
            new ComponentName(AppContextHolder.getAppContext(),
                TransSearchWidgetProvider.class));
       // The timestamp is saved only when the pin call did not throw, so a failed attempt is
       // retried on the next run.
       PreferenceUtils2.setLong(WidgetPinHelper.KEY_REQUEST_TIME,
           System.currentTimeMillis());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
