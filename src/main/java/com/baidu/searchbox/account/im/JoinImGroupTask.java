/*
 * Runs on the UI thread after IM login and joins the owner's stored group mGid, passing an empty
 * middle argument and the owner's jsCallback.
 */
package com.baidu.searchbox.account.im;

public class JoinImGroupTask implements Runnable {
    public final JoinImGroupListener listener;

    public JoinImGroupTask(JoinImGroupListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.joinImGroup(listener.owner.mGid,"",listener.owner.jsCallback);
    }
}
