/*
 * Posted by MyMessageAdapter.setGroupNames through Utility.runOnUiThread to redraw the list after
 * the group names change.
 */
package com.baidu.searchbox.push;

public class NotifyGroupNameRunnable implements Runnable {
    public final MyMessageAdapter adapter;

    public NotifyGroupNameRunnable(MyMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
