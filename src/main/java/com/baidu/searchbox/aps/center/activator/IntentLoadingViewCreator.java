/*
 * Supplies the loading view for Intent-based plugin launches, returning a new PluginLoadingView
 * built on the given context.
 */
package com.baidu.searchbox.aps.center.activator;

import android.content.Context;
import android.view.View;

import com.baidu.megapp.api.ILoadingViewCreator;
import com.baidu.searchbox.aps.base.ui.PluginLoadingView;

final class IntentLoadingViewCreator implements ILoadingViewCreator {

    @Override
    public View createLoadingView(Context context) {
        return new PluginLoadingView(context);
    }
}
