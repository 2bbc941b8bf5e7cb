package com.baidu.searchbox;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.baidu.searchbox.ui.clearcache.StorageChartView;

/**
 * Storage screen: a chart of how much of the storage this app uses, the list of clearable caches
 * (ClearCacheSettingsFragment, whose rows are the cache items) and a button that clears the
 * checked ones.
 */
public class StorageSituationActivity extends BaseActivity implements View.OnClickListener {
    public StorageChartView storageChart;
    private Button clearButton;
    private StorageCacheManager cacheManager;
    private ClearCacheSettingsFragment cacheItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storage_situation);
        storageChart = (StorageChartView) findViewById(R.id.storage_chart);
        clearButton = (Button) findViewById(R.id.storage_clear_button);
        clearButton.setOnClickListener(this);
        cacheManager = new StorageCacheManager(this);
        cacheItems = new ClearCacheSettingsFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.storage_settings, cacheItems, "Settings").commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cacheManager.refreshStorageView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The clear tasks fill the stat as they finish; it is sent once, when something was cleared.
        if (cacheManager.statJson != null) {
            cacheManager.reportCleanStat();
        }
    }

    public StorageCacheManager getCacheManager() {
        return cacheManager;
    }

    public ClearCacheSettingsFragment getCacheItems() {
        return cacheItems;
    }

    public static void updateClearButton(StorageSituationActivity activity, boolean enabled, String text) {
        activity.clearButton.setEnabled(enabled);
        activity.clearButton.setText(text);
    }

    /** Clears every checked item, then redraws the chart. */
    @Override
    public void onClick(View view) {
        if ((Boolean) cacheItems.clearCookiePref.getTag()) {
            cacheManager.clearCookieCache();
        }
        if ((Boolean) cacheItems.clearHistoryPref.getTag()) {
            cacheManager.clearHistoryData();
        }
        if ((Boolean) cacheItems.clearImPref.getTag()) {
            cacheManager.clearImCache(this);
        }
        if ((Boolean) cacheItems.clearOtherPref.getTag()) {
            cacheManager.clearOtherCache(this);
        }
        if ((Boolean) cacheItems.clearApsPref.getTag()) {
            cacheManager.clearPluginCache(this);
        }
        if ((Boolean) cacheItems.clearVideoPref.getTag()) {
            cacheManager.clearVideoCache(this);
        }
        cacheManager.refreshStorageView();
    }
}
