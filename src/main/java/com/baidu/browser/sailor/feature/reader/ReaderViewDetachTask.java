/*
 * When run, detaches the back web view of the manager's page loader from its parent, passing it to
 * removeFromParent as a View.
 */
package com.baidu.browser.sailor.feature.reader;

import android.view.View;

/**
 * 将PageLoader的视图交给removeFromParent处理。
 */
public class ReaderViewDetachTask implements Runnable {
  public final ReaderModeManager manager;

  public ReaderViewDetachTask(ReaderModeManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    ReaderModeManager.removeFromParent((View)ReaderModeManager.getPageLoaderOf(manager).getBackWebView());
  }
}
