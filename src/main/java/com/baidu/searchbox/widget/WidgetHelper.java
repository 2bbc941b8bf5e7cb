/*
 * Drives a home-screen widget provider: the provider forwards its lifecycle callbacks and
 * broadcasts here, and this class turns them into redraw requests on the supplied UpdateCallback.
 * onReceive is the hub. It registers for screen-off and user-present on first use, then dispatches
 * on the intent action to refresh, alarm, screen and weather handling. State lives in preferences:
 * a per-provider alarm-running flag, a per-widget refresh flag that onReceive sets,
 * updateWidgetViews reads and WidgetHandler clears, and per-widget update locks. Static helpers
 * build the PendingIntents used by widget views and schedule or cancel a repeating weather-refresh
 * broadcast.
 */
package com.baidu.searchbox.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.WeatherConfig;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.preference.DefaultSharedPrefs;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class WidgetHelper {
   // Hot-fix hook: when set, a non-null result from it replaces the method's own work.
   public static Interceptable $ic;
   public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
   /**
    * Tag for every log line here and in WidgetHandler.
    */
   public static final String TAG = WidgetHelper.class.getSimpleName();
   /**
    * Context given at construction, used by the lookups that are not handed a context:
    * preferences, power, connectivity and the widget manager.
    */
   public Context mContext;
   public UpdateCallback updateCallback;
   /**
    * Set once the screen receiver is registered, so each helper instance registers the provider at
    * most once.
    */
   public boolean receiverRegistered;
   public AppWidgetProvider appWidgetProvider;
   /**
    * True between beginTransaction and endTransaction; only then does endTransaction commit.
    */
   public boolean inTransaction;
   /**
    * Finishes data fetches; it reads this helper's context, callback and provider at message time
    * through the static accessors below.
    */
   public Handler mMainHandler = new WidgetHandler(this);

   /**
    * Static accessors through which WidgetHandler reaches this helper's fields.
    */
   public static Context getContext(WidgetHelper helper) {
      return helper.mContext;
   }

   public static UpdateCallback getUpdateCallback(WidgetHelper helper) {
      return helper.updateCallback;
   }

   public static AppWidgetProvider getAppWidgetProvider(WidgetHelper helper) {
      return helper.appWidgetProvider;
   }

   /**
    * The provider's class identifies this widget both to AppWidgetManager and in the alarm-running
    * preference key.
    */
   public WidgetHelper(Context context, AppWidgetProvider appWidgetProvider, UpdateCallback callback) {
      this.mContext = context;
      this.appWidgetProvider = appWidgetProvider;
      this.updateCallback = callback;
   }

   public void onEnabled(Context context) {
      Interceptable interceptable = $ic;
      if (interceptable == null || interceptable.invokeL(16395, this, context) == null) {
         this.setWidgetEnabled(true);
      }
   }

   public void onReceive(Context context, Intent intent) {
      Interceptable interceptable = $ic;
      if (interceptable != null && interceptable.invokeLL(16396, this, context, intent) != null) {
         return;
      }

      // The first broadcast of any action registers the provider itself on the application context
      // for screen-off and user-present, and marks the alarm as running; later broadcasts to this
      // helper skip this block.
      if (!this.receiverRegistered) {
         IntentFilter intentFilter = new IntentFilter("android.intent.action.SCREEN_OFF");
         intentFilter.addAction("android.intent.action.USER_PRESENT");
         context.getApplicationContext().registerReceiver(this.appWidgetProvider, intentFilter);
         this.receiverRegistered = true;
         this.setAlarmRunning(true);
         this.setScreenOn(true);
      }

      AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
      int[] appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, this.appWidgetProvider.getClass()));
      // Intents without the extra yield widget id 0.
      int appWidgetId = intent.getIntExtra("appWidgetId", 0);
      if (DEBUG) {
         Log.d(TAG, this.appWidgetProvider.getClass().getSimpleName() + " onReceive: action=" + intent.getAction() + ", widgetId=" + appWidgetId);
      }

      String action = intent.getAction();
      if (action != null) {
         // Every callback invoked from this method receives the triggering action under
         // KEY_WIDGET_DING_ACTION.
         Map<String, Object> params = new HashMap();
         params.put("KEY_WIDGET_DING_ACTION", action);
         if (action.equals("com.baidu.searchbox.action.WIDGET_REFRESH")) {
            // The refresh flag is stored before the update, so updateWidgetViews shows the loading
            // text for this widget until WidgetHandler resets the flag at the end of the fetch.
            Utility.saveValueWithWidgetId(context, appWidgetId, "KEY_WIDGET_REFRESH", true);
            this.updateCallback.update(context, appWidgetId, params);
            this.reportWidgetCategory(context, intent);
         } else if (action.equals("com.baidu.searchbox.action.START_ALARM")) {
            this.setAlarmRunning(true);
            boolean alive = this.isAlive();
            if (DEBUG) {
               Log.d(TAG, "isAlive=" + alive);
            }

            // All instances are updated inside a transaction, but only when at least one instance
            // exists.
            if (alive && appWidgetIds != null) {
               // The transaction brackets the loop; endTransaction commits because inTransaction
               // is set here.
               this.beginTransaction();
               int[] ids = appWidgetIds;
               int count = appWidgetIds.length;

               for(int index = 0; index < count; ++index) {
                  int id = ids[index];
                  this.updateCallback.update(context, id, params);
               }

               this.endTransaction();
            }
         } else if (action.equals("com.baidu.searchbox.action.CANCEL_ALARM")) {
            this.setAlarmRunning(false);
         } else {
            Intent widgetAlarmIntent;
            // WIDGET_ALARM does not act directly: it broadcasts CANCEL_ALARM to this package, and
            // when that broadcast comes back through onReceive it clears the alarm-running flag.
            if (action.equals("com.baidu.searchbox.action.WIDGET_ALARM")) {
               widgetAlarmIntent = new Intent("com.baidu.searchbox.action.CANCEL_ALARM");
               widgetAlarmIntent.setPackage(context.getPackageName());
               context.sendBroadcast(widgetAlarmIntent);
            } else {
               int[] ids;
               int count;
               int index;
               if (action.equals("android.intent.action.SCREEN_OFF")) {
                  this.setScreenOn(false);
               } else if (action.equals("android.intent.action.USER_PRESENT")) {
                  if (DEBUG) {
                     Log.d(TAG, "ACTION_USER_PRESENT");
                  }

                  this.setScreenOn(true);
                  if (DEBUG) {
                     Log.d(TAG, "isAlarmRunning=" + this.isAlarmRunning() + ", isAlive=" + this.isAlive());
                  }

                  // On unlock every instance is redrawn, but only while the alarm flag is set and
                  // at least one instance exists; after CANCEL_ALARM, unlocking redraws nothing.
                  if (this.isAlarmRunning() && this.isAlive() && appWidgetIds != null) {
                     ids = appWidgetIds;
                     count = appWidgetIds.length;

                     for(index = 0; index < count; ++index) {
                        int id = ids[index];
                        this.updateCallback.update(context, id, params);
                     }
                  }
               } else if (action.equals("com.baidu.searchbox.action.REFRESH_WEA")) {
                  this.refreshWeather();
               } else if (action.equals("com.baidu.searchbox.action.OPEN_REFRESH_WEA")) {
                  // The weather alarm is started with an immediate first firing only if at least
                  // one instance of this provider is placed.
                  if (appWidgetIds != null && appWidgetIds.length > 0) {
                     startWeatherAlarm(context, true);
                  }
               } else if (action.equals("com.baidu.searchbox.action.STOP_REFRESH_WEA")) {
                  this.cancelWeatherAlarm(context);
               }
            }
         }
      }

   }

   public void onUpdate(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
      Interceptable interceptable = $ic;
      if (interceptable == null || interceptable.invokeLLI(16369, this, context, appWidgetManager, appWidgetId) == null) {
         if (DEBUG) {
            Log.d(TAG, "onUpdate");
         }
      }

   }

   public void onDeleted(Context context, int[] appWidgetIds) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         Object[] args = new Object[3];
         args[0] = context;
         args[1] = appWidgetIds;
         if (interceptable.invokeCommon(16393, this, args) != null) {
            return;
         }
      }
   }

   /**
    * Disabling also stops the repeating REFRESH_WEA alarm scheduled by startWeatherAlarm.
    */
   public void onDisabled(Context context) {
      Interceptable interceptable = $ic;
      if (interceptable == null || interceptable.invokeL(16394, this, context) == null) {
         this.setWidgetEnabled(false);
         AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
         int[] appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, this.appWidgetProvider.getClass()));
         this.cancelWeatherAlarm(context);
      }
   }

   /**
    * Asks PowerManager each time rather than reading stored state; refreshWeather uses the answer
    * to skip refreshes while the screen is off.
    */
   public boolean isScreenOn2() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeV(16377, this);
         if (result != null) {
            return result.booleanValue;
         }
      }

      PowerManager powerManager = (PowerManager)this.mContext.getSystemService("power");
      return powerManager.isScreenOn();
   }

   public void setScreenOn(boolean isScreenOn) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         interceptable.invokeZ(16389, this, isScreenOn);
      }
   }

   /**
    * Reads a per-provider flag from DefaultSharedPrefs and defaults to false when it was never
    * written; setAlarmRunning writes the same key.
    */
   public boolean isAlarmRunning() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeV(16378, this);
         if (result != null) {
            return result.booleanValue;
         }
      }

      return DefaultSharedPrefs.getInstance().getBoolean(this.getWidgetKey("KEY_ALARM_RUNNING"), false);
   }

   public void setAlarmRunning(boolean isAlarmRunning) {
      Interceptable interceptable = $ic;
      if (interceptable == null || interceptable.invokeZ(16390, this, isAlarmRunning) == null) {
         DefaultSharedPrefs.getInstance().putBoolean(this.getWidgetKey("KEY_ALARM_RUNNING"), isAlarmRunning);
      }
   }

   /**
    * A widget is alive when AppWidgetManager reports at least one instance of this provider; a
    * null or empty id array gives false. Debug builds log the ids, e.g. ids 3 and 9 give {3, 9, }.
    */
   public boolean isAlive() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeV(16387, this);
         if (result != null) {
            return result.booleanValue;
         }
      }

      AppWidgetManager widgetManager = AppWidgetManager.getInstance(this.mContext);
      int[] appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(this.mContext, this.appWidgetProvider.getClass()));
      boolean alive = false;
      if (appWidgetIds != null && appWidgetIds.length > 0) {
         alive = true;
         if (DEBUG) {
            String aliveWidgets = "{";
            int[] ids = appWidgetIds;
            int count = appWidgetIds.length;

            for(int index = 0; index < count; ++index) {
               int id = ids[index];
               aliveWidgets = aliveWidgets + id + ", ";
            }

            aliveWidgets = aliveWidgets + "}";
            Log.d(TAG, "alive widgets: " + aliveWidgets);
         }
      }

      return alive;
   }

   public void setWidgetEnabled(boolean isWidgetEnabled) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         interceptable.invokeZ(16391, this, isWidgetEnabled);
      }
   }

   public void beginTransaction() {
      Interceptable interceptable = $ic;
      if (interceptable == null || interceptable.invokeV(16381, this) == null) {
         this.inTransaction = true;
      }
   }

   /**
    * The commit runs on an editor taken from the default preferences, and only when
    * beginTransaction ran first. The flag is then always cleared, so a second call without a new
    * begin only resets it.
    */
   public void endTransaction() {
      Interceptable interceptable = $ic;
      if (interceptable == null || interceptable.invokeV(16385, this) == null) {
         if (this.inTransaction) {
            this.getPreferencesEditor().commit();
         }

         this.inTransaction = false;
      }
   }

   /**
    * Used only by the transaction commit; the alarm flag goes through DefaultSharedPrefs instead.
    */
   private SharedPreferences getPreferences() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeV(16376, this);
         if (result != null) {
            return (SharedPreferences)result.objValue;
         }
      }

      return PreferenceManager.getDefaultSharedPreferences(this.mContext);
   }

   private Editor getPreferencesEditor() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeV(16379, this);
         if (result != null) {
            return (Editor)result.objValue;
         }
      }

      return this.getPreferences().edit();
   }

   /**
    * Appends the provider's simple class name so each provider class keeps its own flag, e.g. a
    * provider class Foo gives KEY_ALARM_RUNNINGFoo.
    */
   private String getWidgetKey(String keyBase) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeL(16361, this, keyBase);
         if (result != null) {
            return (String)result.objValue;
         }
      }

      return keyBase + this.appWidgetProvider.getClass().getSimpleName();
   }

   /**
    * False when there is no connectivity service, no active network, or the active network is not
    * available.
    */
   public boolean isNetworkConnected() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeV(16388, this);
         if (result != null) {
            return result.booleanValue;
         }
      }

      NetworkInfo networkInfo = this.getActiveNetworkInfo();
      return networkInfo != null && networkInfo.isAvailable();
   }

   private NetworkInfo getActiveNetworkInfo() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeV(16386, this);
         if (result != null) {
            return (NetworkInfo)result.objValue;
         }
      }

      ConnectivityManager connectivity = (ConnectivityManager)this.mContext.getSystemService("connectivity");
      return connectivity == null ? null : connectivity.getActiveNetworkInfo();
   }

   /**
    * Wraps the single category in a set and delegates to the set overload.
    */
   public static PendingIntent createActivityPendingIntent(Context context, int appWidgetId, Class<?> cls, String action, String category, String source) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeCommon(16363, null, new Object[]{context, appWidgetId, cls, action, category, source});
         if (result != null) {
            return (PendingIntent)result.objValue;
         }
      }

      Set<String> categories = new HashSet();
      categories.add(category);
      return createActivityPendingIntent(context, appWidgetId, cls, action, categories, source);
   }

   public static PendingIntent createActivityPendingIntent(Context context, int appWidgetId, Class<?> cls, String action, Set<String> categories, String source) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeCommon(16364, null, new Object[]{context, appWidgetId, cls, action, categories, source});
         if (result != null) {
            return (PendingIntent)result.objValue;
         }
      }

      Intent intent = new Intent();
      if (cls != null) {
         intent.setClass(context, cls);
      }

      intent.setPackage(context.getPackageName());
      if (action != null) {
         intent.setAction(action);
      }

      Iterator iterator = categories.iterator();

      while(iterator.hasNext()) {
         String category = (String)iterator.next();
         intent.addCategory(category);
      }

      intent.setData(Uri.parse("widgetid://" + appWidgetId));
      intent.putExtra("appWidgetId", appWidgetId);
      intent.putExtra("search_source", source);
      intent.addFlags(32);
      return PendingIntent.getActivity(context, 0, intent, 134217728);
   }

   public static PendingIntent createBroadcastPendingIntent(Context context, int appWidgetId, String dingId, String action, String category) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeCommon(16365, null, new Object[]{context, appWidgetId, dingId, action, category});
         if (result != null) {
            return (PendingIntent)result.objValue;
         }
      }

      Set<String> categories = new HashSet();
      categories.add(category);
      return createBroadcastPendingIntent(context, appWidgetId, dingId, action, categories);
   }

   /**
    * Every broadcast PendingIntent uses request code 0; the data URI from createWidgetIntent keeps
    * them apart per widget and ding id.
    */
   public static PendingIntent createBroadcastPendingIntent(Context context, int appWidgetId, String dingId, String action, Set<String> categories) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeCommon(16366, null, new Object[]{context, appWidgetId, dingId, action, categories});
         if (result != null) {
            return (PendingIntent)result.objValue;
         }
      }

      return PendingIntent.getBroadcast(context, 0, createWidgetIntent(context, appWidgetId, dingId, action, categories), 0);
   }

   public static Intent createWidgetIntent(Context context, int appWidgetId, String dingId, String action, Set<String> categories) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeCommon(16373, null, new Object[]{context, appWidgetId, dingId, action, categories});
         if (result != null) {
            return (Intent)result.objValue;
         }
      }

      Intent intent = new Intent(action);
      intent.setPackage(context.getPackageName());
      Iterator iterator = categories.iterator();

      while(iterator.hasNext()) {
         String category = (String)iterator.next();
         intent.addCategory(category);
      }

      String uri = "widgetid://" + appWidgetId;
      if (dingId != null) {
         uri = uri + "/" + dingId;
      }

      intent.setData(Uri.parse(uri));
      intent.putExtra("appWidgetId", appWidgetId);
      if (dingId != null) {
         intent.putExtra("KEY_WIDGET_DING_ID", dingId);
      }

      intent.addFlags(32);
      return intent;
   }

   /**
    * With updateRunning true, the regular text area is hidden and the original text area shown.
    * Its two text views show the loading strings while this widget's refresh flag is set, and the
    * default ding strings otherwise. With false the two areas only swap visibility back, and text
    * set earlier stays in place.
    */
   public static void updateWidgetViews(Context context, int appWidgetId, RemoteViews rv, boolean updateRunning) {
      Interceptable interceptable = $ic;
      if (interceptable != null && interceptable.invokeCommon(16368, null, new Object[]{context, appWidgetId, rv, updateRunning}) != null) {
         return;
      }

      if (updateRunning) {
         rv.setViewVisibility(R.id.widget_text_area, 4);
         rv.setViewVisibility(R.id.widget_orginal_text_area, 0);
         // Reads the flag that onReceive sets on WIDGET_REFRESH and WidgetHandler clears; it
         // defaults to false.
         Boolean isRefreshing = (Boolean)Utility.getValueWithWidgetId(context, appWidgetId, "KEY_WIDGET_REFRESH", false);
         if (isRefreshing) {
            rv.setTextViewText(R.id.widget_main_content_orginal, context.getString(R.string.dataLoading));
            rv.setTextViewText(R.id.widget_description_orginal, context.getString(R.string.dataLoadingDescription));
         } else {
            rv.setTextViewText(R.id.widget_main_content_orginal, context.getString(R.string.widget_ding_text_main_orginal));
            rv.setTextViewText(R.id.widget_description_orginal, context.getString(R.string.widget_ding_text_description_orginal));
         }
      } else {
         rv.setViewVisibility(R.id.widget_text_area, 0);
         rv.setViewVisibility(R.id.widget_orginal_text_area, 4);
      }

   }

   /**
    * Widget id 0 is ignored by all three lock methods: set and clear write nothing, and
    * isUpdateLocked reports false. The key joins the class's simple name and the id, e.g. class
    * Foo and id 7 give UPDATE_LOCK_Foo7, so locks are kept per provider class and per widget.
    */
   public static void setUpdateLock(Context context, Class<?> clz, int appWidgetId) {
      Interceptable interceptable = $ic;
      if (interceptable == null || interceptable.invokeLLI(16370, null, context, clz, appWidgetId) == null) {
         if (appWidgetId != 0) {
            Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
            editor.putBoolean("UPDATE_LOCK_" + clz.getSimpleName() + appWidgetId, true);
            editor.commit();
         }
      }

   }

   public static void clearUpdateLock(Context context, Class<?> clz, int appWidgetId) {
      Interceptable interceptable = $ic;
      if (interceptable == null || interceptable.invokeLLI(16375, null, context, clz, appWidgetId) == null) {
         if (appWidgetId != 0) {
            Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
            editor.putBoolean("UPDATE_LOCK_" + clz.getSimpleName() + appWidgetId, false);
            editor.commit();
         }
      }

   }

   /**
    * Reads the same UPDATE_LOCK_ key that setUpdateLock and clearUpdateLock write, defaulting to
    * false when never written.
    */
   public static boolean isUpdateLocked(Context context, Class<?> clz, int appWidgetId) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeLLI(16383, null, context, clz, appWidgetId);
         if (result != null) {
            return result.booleanValue;
         }
      }

      return appWidgetId != 0 ? PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean("UPDATE_LOCK_" + clz.getSimpleName() + appWidgetId, false) : false;
   }

   /**
    * Maps the widget's category to a statistics event id: the transparent category gives 011303
    * and the wood category gives 011403. An empty or missing category sends no event.
    */
   private void reportWidgetCategory(Context context, Intent intent) {
      Interceptable interceptable = $ic;
      if (interceptable != null && interceptable.invokeLL(16397, this, context, intent) != null) {
         return;
      }

      String category = Utility.getCategoryOfWidget(context, intent);
      if (!TextUtils.isEmpty(category)) {
         String category_id = null;
         if (category.equals("com.baidu.searchbox.category.TRANSPARENT")) {
            category_id = "011303";
         } else if (category.equals("com.baidu.searchbox.category.WOOD")) {
            category_id = "011403";
         }

         StatisticsHelper.onEvent(context, category_id);
      }

   }

   /**
    * Runs only while the screen is on and a network is available, so alarm firings in other states
    * are dropped rather than queued. On Oreo and later the refresh runs in-process through
    * RefreshRunnable on TaskExecutor; earlier versions start the REFRESH_WIDEGT_CARD service
    * instead.
    */
   private void refreshWeather() {
      Interceptable interceptable = $ic;
      if (interceptable != null && interceptable.invokeV(16380, this) != null) {
         return;
      }

      if (this.isScreenOn2() && this.isNetworkConnected()) {
         if (APIUtils.hasOreo()) {
            TaskExecutor.executeTask(new RefreshRunnable(this), TAG);
         } else {
            Intent intent = new Intent("com.baidu.searchbox.action.REFRESH_WIDEGT_CARD");
            intent.setPackage(this.mContext.getPackageName());
            this.mContext.startService(intent);
         }
      }

   }

   /**
    * When WeatherConfig has auto refresh enabled, schedules a repeating REFRESH_WEA broadcast
    * every 1800000 ms, which is 30 minutes. With isRefresh true the first firing is now; with
    * false it comes one interval later, e.g. scheduled at time T it fires at T + 1800000.
    * Scheduling replaces any earlier alarm for an equal PendingIntent, and any exception from
    * AlarmManager is swallowed and printed only in debug builds.
    */
   public static void startWeatherAlarm(Context context, boolean isRefresh) {
      Interceptable interceptable = $ic;
      if (interceptable != null && interceptable.invokeLZ(16362, null, context, isRefresh) != null) {
         return;
      }

      // Locking on the class serialises this with cancelWeatherAlarm, so a start and a cancel do
      // not interleave.
      synchronized(WidgetHelper.class) {
         if (WeatherConfig.getInstance(context).isAutoRefreshEnabled()) {
            AlarmManager am = (AlarmManager)context.getSystemService("alarm");
            PendingIntent pi = createActionPendingIntent(context, "com.baidu.searchbox.action.REFRESH_WEA");
            long triggerAtTime = System.currentTimeMillis();
            if (!isRefresh) {
               triggerAtTime += 1800000L;
            }

            try {
               am.setRepeating(1, triggerAtTime, 1800000L, pi);
               if (DEBUG) {
                  Log.d(TAG, "send update alarm:" + triggerAtTime + ",interval:" + 1800000L);
               }
            } catch (Exception e) {
               if (DEBUG) {
                  e.printStackTrace();
               }
            }
         }

      }
   }

   /**
    * Cancels by rebuilding an equal PendingIntent with the same action, package and request code
    * as startWeatherAlarm, which AlarmManager matches by intent equality. Whether auto refresh is
    * enabled is not checked here.
    */
   public void cancelWeatherAlarm(Context context) {
      Interceptable interceptable = $ic;
      if (interceptable != null && interceptable.invokeL(16392, this, context) != null) {
         return;
      }

      synchronized(WidgetHelper.class) {
         AlarmManager am = (AlarmManager)context.getSystemService("alarm");
         PendingIntent pi = createActionPendingIntent(context, "com.baidu.searchbox.action.REFRESH_WEA");
         am.cancel(pi);
         if (DEBUG) {
            Log.d(TAG, "cancel update alarm");
         }

      }
   }

   /**
    * Both alarm methods build their PendingIntent here, so the ones they use compare equal.
    */
   private static PendingIntent createActionPendingIntent(Context context, String action) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeLL(16384, null, context, action);
         if (result != null) {
            return (PendingIntent)result.objValue;
         }
      }

      Intent intent = new Intent(action);
      intent.setPackage(context.getPackageName());
      PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 134217728);
      return pi;
   }

   /**
    * Implemented by the widget owner to redraw one instance. params is null when called from
    * WidgetHandler and carries the triggering action when called from onReceive.
    */
   public interface UpdateCallback {
      void update(Context context, int appWidgetId, Map<String, Object> params);
   }
}
