/*
 * Makes a list rebind all its rows and redraw; setFontScale posts it to the UI queue thread.
 */
package com.baidu.searchbox.reactnative.listview;

public class NotifyRunnable implements Runnable {

  public final BDListView listView;
  public NotifyRunnable(BDListView listView) {
    this.listView = listView;
  }
  @Override
  public void run() {
    listView.adapter.notifyDataSetChanged();
    listView.invalidate();
  }
}
