/*
 * Handles a fetched theme by storing it and then applying it through the manager, and reports the
 * outcome to the apply callback as one boolean.
 */
package com.baidu.searchbox.theme;

import android.util.Log;

public class ThemeZipFetchListener implements ThemeDataManager.ThemeCallback {
    public final ThemeDataManager manager;
    public final ThemeDataManager.ApplyCallback callback;

    public ThemeZipFetchListener(ThemeDataManager manager, ThemeDataManager.ApplyCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onThemeLoaded(ThemeDataEntity item) {
        if (item != null) {
            // Callback hears false for a null item or when the store or apply step fails.
            if (item.store() && manager.applyTheme(item)) {
                if (ThemeDataManager.DEBUG) {
                    Log.v("ThemeDataManager", "ThemeDataManager fetch theme zip finish,then update to pb file success.");
                }
                callback.onApplyResult(true);
            } else {
                callback.onApplyResult(false);
            }
        } else {
            callback.onApplyResult(false);
        }
    }
}
