/*
 * Sets the tab label's text color to each animation frame's value, which must be an Integer color.
 */
package com.baidu.searchbox.home.tabs;

import android.animation.ValueAnimator;

public class TextColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  public final BottomNavigationItemView itemView;

  public TextColorUpdateListener(BottomNavigationItemView itemView) {
    this.itemView = itemView;
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    // Frames are skipped while the label view is null.
    if (BottomNavigationItemView.getLabelView(itemView) != null) {
      BottomNavigationItemView.getLabelView(itemView).setTextColor((Integer) animation.getAnimatedValue());
    }
  }
}
