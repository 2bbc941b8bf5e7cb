/*
 * Turns theme-change callbacks into day/night switches: applyNightMode runs on every forced
 * change, and otherwise only when the classic-look flag differs from the cached value.
 */
package com.baidu.searchbox.theme.strategy;

import com.baidu.searchbox.theme.ThemeApplyListener;
import com.baidu.searchbox.theme.ThemeDataManager;

/**
 * 皮肤应用的基类
 *
 */
public abstract class BaseThemeObserver implements ThemeApplyListener {

    /**
     * Starts true, so the first unforced callback applies only if the flag is false; forced
     * changes do not update this cache.
     */
    public boolean cachedNightMode = true;
    @Override
    public void onThemeChanged(ThemeDataManager manager) {
        boolean isNightMode = ThemeDataManager.useClassicLook();
        if(manager != null && manager.isForceChanged()) {
            applyNightMode(isNightMode);
        } else {
            if (cachedNightMode != isNightMode) {
                cachedNightMode = isNightMode;
                applyNightMode(isNightMode);
            }
        }

    }

    /**
     *
     * @param nightMode false 为白天模式
     *                  true 为夜间模式
     *                  设置view的白天晚上模式
     */
    protected abstract void applyNightMode(boolean nightMode);
}
