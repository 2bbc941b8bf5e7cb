package com.baidu.searchbox.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.baidu.searchbox.R;

/**
 * The clock widget's configure screen: the launcher opens it when a clock widget is placed, and
 * the user picks one of ClockWidgetProvider.CLOCK_CATEGORIES. ClockItemClickListener saves the
 * pick for the widget (read back by ClockWidgetProvider.getWidgetCategory) and answers RESULT_OK;
 * leaving without a pick answers RESULT_CANCELED, so the launcher drops the widget.
 */
public class ClockWidgetConfigure extends Activity {
    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    public ListView categoryList;

    public static int getAppWidgetId(ClockWidgetConfigure configure) {
        return configure.appWidgetId;
    }

    public static ListView getCategoryList(ClockWidgetConfigure configure) {
        return configure.categoryList;
    }

    public static void saveCategory(ClockWidgetConfigure configure, String category) {
        PreferenceManager.getDefaultSharedPreferences(configure).edit()
                .putString(ClockWidgetProvider.KEY_CATEGORY + configure.appWidgetId, category).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }
        setContentView(R.layout.clock_widget_configure);
        categoryList = (ListView) findViewById(R.id.clock_widget_category_list);
        categoryList.setAdapter(new ClockWidgetConfigureAdapter(this));
        categoryList.setOnItemClickListener(new ClockItemClickListener(this));
    }
}
