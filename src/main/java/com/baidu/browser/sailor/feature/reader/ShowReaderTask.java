/*
 * Enters reader mode when run, using the given feature data and cache flag.
 */
package com.baidu.browser.sailor.feature.reader;

/**
 * 进入阅读模式。
 */
public class ShowReaderTask implements Runnable {
  public final ReaderManager2 manager;
  public final ReaderFeature feature;
  public final boolean fromCache;

  public ShowReaderTask(ReaderManager2 manager, ReaderFeature feature, boolean fromCache) {
    this.manager = manager;
    this.feature = feature;
    this.fromCache = fromCache;
  }

  @Override
  public void run() {
    // Setup runs before the show animation, and the state becomes READER_SHOW only after both
    // calls.
    ReaderManager2.initReaderShowFrom(manager, feature, fromCache);
    ReaderManager2.playShowAnimationOf(manager);
    manager.setReaderState(ReaderManager2.ReaderState.READER_SHOW);
  }
}
