/*
 * When an animation ends, switches the reader's night background on and, if the manager still has
 * a web view, pauses that view and its media.
 */
package com.baidu.browser.sailor.feature.reader;

import android.view.animation.Animation;

public class ReaderAnimationListener implements Animation.AnimationListener {
  public final ReaderManager2 manager;

  public ReaderAnimationListener(ReaderManager2 manager) {
    this.manager = manager;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    manager.applyNightBackground(true);
    // Pausing is skipped when the manager yields no web view.
    if(ReaderManager2.getWebViewFrom(manager) != null) {
      ReaderManager2.getWebViewFrom(manager).onPause();
      ReaderManager2.getWebViewFrom(manager).pauseMedia();
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
