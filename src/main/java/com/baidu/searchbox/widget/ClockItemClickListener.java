/*
 * Handles a tap on a category in the clock widget configure list: it stores the chosen category,
 * fires an immediate update broadcast for the widget being configured, returns the widget id as a
 * successful result and closes the screen.
 */
package com.baidu.searchbox.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

public class ClockItemClickListener implements AdapterView.OnItemClickListener {
    public final ClockWidgetConfigure configure;

    public ClockItemClickListener(ClockWidgetConfigure configure) {
        this.configure = configure;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The category passed here is the list item at the tapped position, the same value saved
        // on the next line.
        PendingIntent pendingIntent = WidgetHelper.createBroadcastPendingIntent(this.configure, ClockWidgetConfigure.getAppWidgetId(configure), null, "com.baidu.searchbox.action.CLOCK_UPDATE", (String)ClockWidgetConfigure.getCategoryList(configure).getItemAtPosition(position));
        ClockWidgetConfigure.saveCategory(configure, (String)ClockWidgetConfigure.getCategoryList(configure).getItemAtPosition(position));
        ((AlarmManager)configure.getSystemService("alarm")).set(1, System.currentTimeMillis(), pendingIntent);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("appWidgetId", ClockWidgetConfigure.getAppWidgetId(configure));
        // -1 is RESULT_OK, and the widget id goes back under "appWidgetId", so the widget host
        // keeps the new widget; finishing before this would cancel the configuration.
        configure.setResult(-1, resultIntent);
        configure.finish();
    }
}
