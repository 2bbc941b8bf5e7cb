/*
 * Watches shared preferences for the entry button and redraws the button's icon and "new" dot when
 * the entry's "new" flag changes.
 */
package com.baidu.searchbox.theme.skin.widget;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.searchbox.theme.ThemeDataManager;

public class SkinEnterViewPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final SkinEnterView enterView;

    public SkinEnterViewPrefListener(SkinEnterView enterView) {
        this.enterView = enterView;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // 入口新提示标记变化时刷新
        if (TextUtils.equals("home_skin_enter_new_prefer", key)) {
            // The theme mode is read again at this point, so the icon and the dot are both
            // refreshed together.
            SkinEnterView.applyClassicStyle(enterView, ThemeDataManager.isClassicMode());
        }
    }
}
