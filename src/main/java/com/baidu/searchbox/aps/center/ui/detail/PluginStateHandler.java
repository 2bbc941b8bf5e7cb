/*
 * Base for per-state handlers: the controller calls bind on entering a state and refresh on each
 * new state code, and it sets or clears the controller reference.
 */
package com.baidu.searchbox.aps.center.ui.detail;

import com.baidu.searchbox.aps.base.manager.PluginGroupManager.PluginGroup;

/**
 * 插件管理状态处理抽象类，Strategy
 */
public abstract class PluginStateHandler {
    public PluginStateController controller;

    public abstract void bind(PluginView view, PluginGroup group, int state);

    public abstract void refresh(PluginView view, PluginGroup group, int state);

    protected PluginStateController getController() {
        return controller;
    }

    public void setController(PluginStateController controller) {
        this.controller = controller;
    }
}
