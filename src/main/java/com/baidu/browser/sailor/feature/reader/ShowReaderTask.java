/*
 * When run, shows reader mode by initializing the reader from the feature and cache flag, playing
 * the show animation, and only then recording the READER_SHOW state.
 */
package com.baidu.browser.sailor.feature.reader;

/**
 * 进入阅读模式。
 */
public class ShowReaderTask implements Runnable {
  public final ReaderModeManager manager;
  public final ReaderFeature feature;
  public final boolean fromCache;

  public ShowReaderTask(ReaderModeManager manager, ReaderFeature feature, boolean fromCache) {
    this.manager = manager;
    this.feature = feature;
    this.fromCache = fromCache;
  }

  @Override
  public void run() {
    ReaderModeManager.initReaderShowFrom(manager, feature, fromCache);
    ReaderModeManager.playShowAnimationOf(manager);
    manager.setReaderState(ReaderModeManager.ReaderState.READER_SHOW);
  }
}
