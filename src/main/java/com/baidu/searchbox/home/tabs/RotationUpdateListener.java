/*
 * Applies each animation frame's value as the rotation of the tab item's feed icon.
 */
package com.baidu.searchbox.home.tabs;

import android.animation.ValueAnimator;
import android.widget.ImageView;

public class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  public final BottomNavigationItemView itemView;

  public RotationUpdateListener(BottomNavigationItemView itemView) {
    this.itemView = itemView;
  }

  /**
   * The animator must emit Float values, and the feed icon holder must be non-null.
   */
  @Override public void onAnimationUpdate(ValueAnimator animator) {
    ((ImageView) BottomNavigationItemView.getFeedIconHolder(itemView).get()).setRotation((Float) animator.getAnimatedValue());
  }
}
