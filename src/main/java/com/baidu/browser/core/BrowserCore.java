package com.baidu.browser.core;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The browser core's context: wraps the application's base context, attached once when the
 * application starts (see SearchboxApplication.AppInitHelper.initBrowserCore).
 */
public final class BrowserCore extends ContextWrapper {
    private static final BrowserCore INSTANCE = new BrowserCore();

    private BrowserCore() {
        super(null);
    }

    public static BrowserCore getInstance() {
        return INSTANCE;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
