/*
 * A detail view that delegates to its controller. It forwards window attach and detach events and
 * hands back the controller's install callback. The controller is set later through setController.
 * Until then, attach and detach do nothing and getInstallCallback returns null.
 */
package com.baidu.searchbox.aps.center.ui.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.searchbox.aps.center.install.api.PluginInstallCallback;

/**
 * 插件详情页面的视图，将挂载/卸载事件与安装回调的获取转交给控制器。
 */
public class PluginView extends LinearLayout {

    public PluginStateController controller;

    public PluginView(Context context) {
        super(context);
    }

    public PluginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PluginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PluginInstallCallback getInstallCallback() {
        return controller != null ? controller.getInstallCallback() : null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (controller != null) {
            controller.onViewAttached();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The controller hears of the detach before the superclass runs its own detach handling.
        if (controller != null) {
            controller.onViewDetached();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Replaces any earlier controller; later attach and detach events go only to the new one.
     */
    public void setController(PluginStateController controller) {
        this.controller = controller;
    }
}
