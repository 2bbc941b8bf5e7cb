/*
 * Handles the messages that end a widget data fetch for a WidgetHelper. It logs the outcome in
 * debug builds, clears the per-widget refresh flag and asks the helper's update callback to
 * redraw. The widget id arrives in arg1, and the context, callback and provider are read through
 * the helper's static accessors.
 */
package com.baidu.searchbox.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class WidgetHandler extends Handler {
   // Hot-fix hook: when set, a non-null result from it replaces the method's own work.
   public static Interceptable $ic;
   public final WidgetHelper helper;

   public WidgetHandler(WidgetHelper helper) {
      this.helper = helper;
   }

   @Override
   public void handleMessage(Message msg) {
      Interceptable interceptable = $ic;
      if (interceptable != null && interceptable.invokeL(16399, this, msg) != null) {
         return;
      }

      int widgetId = 0;
      widgetId = msg.arg1;
      // The what codes only choose a debug log line; every code, including unknown ones, reaches
      // the same reset and redraw below.
      switch(msg.what) {
      case 15:
         if (WidgetHelper.DEBUG) {
            Log.d(WidgetHelper.TAG, "in handler get Data error mContext=" + WidgetHelper.getContext(this.helper));
         }
         break;
      case 16:
         if (WidgetHelper.DEBUG) {
            Log.d(WidgetHelper.TAG, "in handler get STATIC Data OK mContext=" + WidgetHelper.getContext(this.helper));
         }
         break;
      case 18:
         if (WidgetHelper.DEBUG) {
            Log.d(WidgetHelper.TAG, "cancel get data process. widgetId=" + widgetId);
         }
         break;
      }

      // The flag is cleared before redrawing so that updateWidgetViews shows the normal text
      // instead of the loading text. With arg1 of 0 the entry under id 0 is cleared and every
      // instance of the provider is redrawn, e.g. ids {4, 7} give two update calls.
      Utility.saveValueWithWidgetId(WidgetHelper.getContext(this.helper), widgetId, "KEY_WIDGET_REFRESH", false);
      if (widgetId != 0) {
         WidgetHelper.getUpdateCallback(this.helper).update(WidgetHelper.getContext(this.helper), widgetId, null);
      } else {
         AppWidgetManager widgetManager = AppWidgetManager.getInstance(WidgetHelper.getContext(this.helper));
         int[] appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(WidgetHelper.getContext(this.helper), WidgetHelper.getAppWidgetProvider(this.helper).getClass()));
         int[] ids = appWidgetIds;
         int count = appWidgetIds.length;

         for(int index = 0; index < count; ++index) {
            int id = ids[index];
            WidgetHelper.getUpdateCallback(this.helper).update(WidgetHelper.getContext(this.helper), id, null);
         }
      }

   }
}
