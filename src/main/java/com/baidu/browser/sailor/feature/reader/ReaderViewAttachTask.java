/*
 * When run, detaches the manager's page-loader back web view from whatever parent view currently
 * holds it.
 */
package com.baidu.browser.sailor.feature.reader;

import android.view.View;

/**
 * 将PageLoader的视图交给removeFromParent处理。
 */
public class ReaderViewAttachTask implements Runnable {
  public final ReaderManager2 manager;

  public ReaderViewAttachTask(ReaderManager2 manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    ReaderManager2.removeFromParent((View)ReaderManager2.getPageLoaderOf(manager).getBackWebView());
  }
}
