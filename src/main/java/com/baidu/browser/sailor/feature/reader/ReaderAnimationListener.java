/*
 * Reacts to the end of an animation by applying the manager's night background and then pausing
 * its web view and that view's media; start and repeat events are ignored.
 */
package com.baidu.browser.sailor.feature.reader;

import android.view.animation.Animation;

public class ReaderAnimationListener implements Animation.AnimationListener {
  public final ReaderModeManager manager;

  public ReaderAnimationListener(ReaderModeManager manager) {
    this.manager = manager;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    manager.applyNightBackground(true);
    // When the manager has no web view, only the background is applied.
    if(ReaderModeManager.getWebViewFrom(manager) != null) {
      ReaderModeManager.getWebViewFrom(manager).onPause();
      ReaderModeManager.getWebViewFrom(manager).pauseMedia();
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
