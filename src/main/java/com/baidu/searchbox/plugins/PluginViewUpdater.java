package com.baidu.searchbox.plugins;

/**
 * Rebinds the plugin view to its plugin's current view state.
 */
class PluginViewUpdater implements Runnable {

    private final PluginView pluginView;

    PluginViewUpdater(final PluginView pluginView) {
        this.pluginView = pluginView;
    }

    @Override
    public void run() {
        // These steps run in order. The download request comes first, then the view state is
        // refreshed from the plugin's current state, and only then is it bound. Binding before the
        // refresh would redraw a stale state.
        pluginView.requestDownload();
        pluginView.stateInvalidater = pluginView.getPlugin().getViewState();
        pluginView.stateInvalidater.bindView(pluginView);
    }
}
