/*
 * Posted by MyMessageAdapter.setRemarks through Utility.runOnUiThread to redraw the list after the
 * remarks change.
 */
package com.baidu.searchbox.push;

public class NotifyRemarkRunnable implements Runnable {
    public final MyMessageAdapter adapter;

    public NotifyRemarkRunnable(MyMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
