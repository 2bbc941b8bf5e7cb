/*
 * Animation listener for closing the pager tab host. At start it hides the close background and
 * marks the novel info as not loaded on the activity; at end it removes the host from layout and
 * clears the animation.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;
import android.view.animation.Animation;

public class PanelCloseAnimationListener implements Animation.AnimationListener {

  public final DiscoveryNovelDetailActivity activity;

  public PanelCloseAnimationListener(DiscoveryNovelDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationStart(Animation animation) {
    DiscoveryNovelDetailActivity.getPagerTabHost(activity).setCloseBgVisibility(false);
    DiscoveryNovelDetailActivity.setNovelInfoLoaded(activity, false);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // Setting GONE only at the end keeps the host on screen while the close animation plays.
    DiscoveryNovelDetailActivity.getPagerTabHost(activity).setVisibility(View.GONE);
    DiscoveryNovelDetailActivity.getPagerTabHost(activity).clearAnimation();
  }
}
