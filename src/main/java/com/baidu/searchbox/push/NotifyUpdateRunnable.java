/*
 * Posted by MyMessageAdapter.update through Utility.runOnUiThread to redraw the list without
 * changing its data.
 */
package com.baidu.searchbox.push;

public class NotifyUpdateRunnable implements Runnable {
    public final MyMessageAdapter adapter;

    public NotifyUpdateRunnable(MyMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
