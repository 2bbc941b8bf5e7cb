/*
 * Builds the home-screen search widget and counts when widgets are added or removed. On each
 * update, every widget id gets a fresh RemoteViews with four tap targets wired to pending intents,
 * and the result is pushed to the host. A preference flag for each id makes the "added" event fire
 * once per id. Deletion removes that flag, so a reused id would count as added again.
 */
package com.baidu.searchbox.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.CodeScannerActivity;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;

public class TransSearchWidgetProvider extends AppWidgetProvider {
	/**
	 * Gates the debug log in setupSearchWidget2 and follows the app-wide debug switch.
	 */
	public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		final int N = appWidgetIds.length;
		for (int i = 0; i < N; i++) {
			// A new RemoteViews for each id keeps one widget's click intents from carrying over to
			// another.
			RemoteViews updateViews = new RemoteViews(context.getPackageName(),
					R.layout.trans_search_widget);
			setupSearchWidget2(context, appWidgetManager, updateViews, appWidgetIds[i]);
			appWidgetManager.updateAppWidget(appWidgetIds[i], updateViews);
		}

		//统计上报
		reportWidgetAdded(context, appWidgetIds);
	}

	private void setupSearchWidget2(Context context, AppWidgetManager appWidgetManager,
			RemoteViews updateViews, int widgetId) {
		if(DEBUG){
			Log.d("TransSearchWidgetProvider", "setupSearchWidget()");
		}

		// Tapping the icon sends a broadcast whose intent is built from the widget id and the
		// search action and category strings.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				ClockWidgetHelper.createWidgetIntent(context, widgetId,
						"com.baidu.searchbox.intent.action.BOX_CATAGORY_SEARCH",
						"com.baidu.searchbox.category.TRANS_SEARCH"), 0);
		updateViews.setOnClickPendingIntent(R.id.fast_search_notification_icon,pendingIntent);

		Intent tnput = new Intent(context, MainActivity.class);
		tnput.setAction("com.baidu.searchbox.action.FROM_WIDGET_PROVIDER");
		tnput.putExtra("search_source", "widget_transbox_txt");
		tnput.addCategory("com.baidu.searchbox.category.TRANS_SEARCH");
		tnput.putExtra("appWidgetId", widgetId);
		// The widget id is the request code, so each widget gets its own PendingIntent. Extras
		// alone do not make intents distinct, so a shared one would keep the first widget's
		// appWidgetId.
		pendingIntent = PendingIntent.getActivity(context, widgetId, tnput, 0);
		updateViews.setOnClickPendingIntent(R.id.fast_search_box, pendingIntent);

		Intent voiceIntent = new Intent("com.baidu.searchbox.plugin.action.VOICESEARCH_FROM_WIDGET");
		voiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		voiceIntent.setData(Uri.parse("widgetid://" + widgetId));
		pendingIntent = PendingIntent.getActivity(context, 0, voiceIntent, 0);
		updateViews.setOnClickPendingIntent(R.id.fast_search_notification_voice, pendingIntent);

		Intent qrscanner = new Intent(context, CodeScannerActivity.class);
		qrscanner.putExtra("from", "4");
		// All widgets share this one, and FLAG_UPDATE_CURRENT refreshes the extras of an existing
		// match.
		pendingIntent = PendingIntent.getActivity(context, 0, qrscanner, PendingIntent.FLAG_UPDATE_CURRENT);
		updateViews.setOnClickPendingIntent(R.id.fast_search_notification_barcode, pendingIntent);


	}

	private void reportWidgetAdded(Context context, int[] appWidgetIds){
		SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		for (int id : appWidgetIds) {
			// A missing key reads as true, so only an id's first update reports. The flag is
			// committed as false before the event is sent.
			if(sPrefs.getBoolean("statistic_add_trans_search_widget_" + id, true)) {
				SharedPreferences.Editor editor = sPrefs.edit();
				editor.putBoolean("statistic_add_trans_search_widget_" + id, false);
				editor.commit();
				StatisticsHelper.onEvent(context,"013101");
			}
		}
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		clearWidgetRecord(context, appWidgetIds);
		super.onDeleted(context, appWidgetIds);
	}

	private void clearWidgetRecord(Context context, int[] appWidgetIds) {
		SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		for (int id : appWidgetIds) {
			if(sPrefs.contains("statistic_add_trans_search_widget_" + id)) {
				SharedPreferences.Editor editor = sPrefs.edit();
				editor.remove("statistic_add_trans_search_widget_" + id);
				editor.commit();
			}
			// Sent for each deleted id, whether or not a record existed.
			StatisticsHelper.onEvent(context,"013102");
		}
	}

}
