/*
 * Saves the theme version under "home_autoskin_version" only when ThemeDataManager reports a
 * successful apply. A failure leaves the stored version as it was, so the next differing remote
 * version triggers another apply.
 */
package com.baidu.searchbox.theme;

import com.baidu.searchbox.theme.strategy2.ThemePreferences;

public class AutoSkinCallback implements ThemeDataManager.ApplyCallback {
    public final AutoSkinUpdater owner;
    public final String version;

    public AutoSkinCallback(AutoSkinUpdater self, String update) {
        this.owner = self;
        this.version = update;
    }

    @Override
    public void onApplyResult(boolean succ) {
        if (succ) {
            ThemePreferences.setString("home_autoskin_version", this.version);
        }
    }
}
