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
        // The listener object also supplies the window, so it is attached to the decor view of its
        // own window.
        owner.viewListener.touchListener.getWindow().getDecorView().setOnTouchListener(owner.viewListener.touchListener);
    }
}
