/*
 * Runnable posted to a view's queue that shows the manager's dialog for a parsed weishi state,
 * using the context, scene, url and source held by the callback that created it.
 */
package com.baidu.searchbox.safeurl;

public class WeishiStateDisplayRunnable implements Runnable {

    public final WeishiStateViewCallback parent;
    public final int wsState;

    public WeishiStateDisplayRunnable(WeishiStateViewCallback parent, int wsState) {
        this.parent = parent;
        this.wsState = wsState;
    }

    @Override
    public void run() {
        parent.manager.showDialog(parent.context, wsState, parent.scene, parent.url, parent.from);
    }
}
