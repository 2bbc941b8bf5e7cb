/*
 * Chooses the navigation JSON for NSNavigationActivity and loads it. The saved file is preferred
 * over the bundled preset asset, and the "from" preference records which source was used. The JSON
 * is parsed into the activity's NavigationList, then message 100 goes to the activity's handler,
 * which binds the adapter. The task only stores and parses data and leaves all view work to the
 * handler.
 */
package com.baidu.searchbox.navigation;

import android.os.Message;
import android.text.TextUtils;

import com.baidu.searchbox.database.OemConfig;
import com.baidu.searchbox.navigation.a.NavigationList;
import com.baidu.searchbox.navigation.b.NavigationPrefs;
import com.baidu.titan.runtime.Interceptable;

public class LoadNavigationDataTask implements Runnable {
    public static Interceptable $ic;
    public final NSNavigationActivity activity;

    public LoadNavigationDataTask(NSNavigationActivity nSNavigationActivity) {
        this.activity = nSNavigationActivity;
    }

    @Override
    public void run() {
        String readPresetJson;
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(32113, this) == null) {
            boolean hasSavedJson = NavigationUtils.hasSavedJson(this.activity);
            // A saved file that reads back empty falls back to the preset but keeps hasSavedJson
            // true, so the hidden-item filter below is skipped in that case.
            if (hasSavedJson) {
                readPresetJson = NavigationUtils.readSavedJson(this.activity);
                if (TextUtils.isEmpty(readPresetJson)) {
                    readPresetJson = NavigationUtils.readPresetJson(this.activity);
                    NavigationPrefs.getInstance().putString("from", "default");
                } else {
                    NavigationPrefs.getInstance().putString("from", "recommend");
                }
            } else {
                readPresetJson = NavigationUtils.readPresetJson(this.activity);
                NavigationPrefs.getInstance().putString("from", "default");
            }
            // If both sources come back empty, no data is set and no message is sent, so the list
            // never gets an adapter.
            if (!TextUtils.isEmpty(readPresetJson)) {
                NSNavigationActivity.setNavigationData(this.activity, new NavigationList(readPresetJson));
                NSNavigationActivity.getNavigationData(this.activity).parseList();
                // Filtering comes after parseList so it acts on parsed items, and it runs only
                // when no saved file exists at all and OemConfig's market check passes.
                if (!hasSavedJson && OemConfig.getInstance(this.activity.getApplicationContext()).isGoogleMarket()) {
                    NSNavigationActivity.removeHiddenItems(this.activity);
                }
                // Message.obtain ties the message to the handler, so sendMessage delivers code 100
                // to NavigationHandler.
                Message obtain = Message.obtain(NSNavigationActivity.getNavigationHandler(this.activity), 100);
                NSNavigationActivity.getNavigationHandler(this.activity).sendMessage(obtain);
            }
        }
    }
}
