/*
 * Provides a debug flag and an empty hook that runs when the preset auto-skin package is missing
 * or empty.
 */
package com.baidu.searchbox.theme.strategy2;

import com.baidu.searchbox.AppContextHolder;

/**
 * 预置自动皮肤包缺失时的回调，目前不做任何处理。
 */
public final class PresetFallback {
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;

    /**
     * 预置自动皮肤包不存在或为空时调用。
     */
    public static void onPresetMissing() {
    }
}
