package com.baidu.searchbox.plugins;

/**
 * set a touch listener
 */
class PluginTouchBinder implements Runnable {
    private final PluginShareTask owner;

    PluginTouchBinder(final PluginShareTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The share screen is the touch listener of its own window, as in ShareWindowTouchSetter.
        owner.viewListener.activity.getWindow().getDecorView().setOnTouchListener(owner.viewListener.activity);
    }
}
