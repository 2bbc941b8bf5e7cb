/*
 * Shows or hides the badge on a bottom navigation item in response to named events from an RxJava
 * Action1. All view state, such as the feed icon, badge and hide animator, is reached through
 * static accessors on BottomNavigationItemView.
 */
package com.baidu.searchbox.home.tabs;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.event.NameHolder;
import com.baidu.searchbox.feed.widget.BadgeView;

import rx.functions.Action1;

public class BadgeEventHandler implements Action1 {

  public final BottomNavigationItemView itemView;

  public BadgeEventHandler(BottomNavigationItemView itemView) {
    this.itemView = itemView;
  }

  @Override public void call(Object event) {
    // Every event must be a NameHolder, or the cast throws ClassCastException; names other than
    // the two handled ones do nothing.
    handleBadgeEvent((NameHolder) event);
  }

  public void handleBadgeEvent(NameHolder nameHolder) {
    if (TextUtils.equals(nameHolder.name, "home_hide_badge")) {
      // The hide animation starts only when the feed icon is fully opaque (alpha exactly 1), so a
      // repeated hide event during or after the fade does not restart it.
      if (BottomNavigationItemView.getFeedIconHolder(itemView) != null
          && ((ImageView) BottomNavigationItemView.getFeedIconHolder(itemView).get()).getAlpha() == 1) {
        if (BottomNavigationItemView.getFeedHideAnimator(itemView) == null) {
          // Built once, then reused by later hide events.
          BottomNavigationItemView.createFeedHideAnimatorFor(itemView);
        }
        BottomNavigationItemView.startAnimator(itemView, BottomNavigationItemView.getFeedHideAnimator(itemView));
      }
      if (BottomNavigationItemView.getBadgeView(itemView) != null
          && BottomNavigationItemView.getBadgeView(itemView).getVisibility() == View.VISIBLE) {
        BottomNavigationItemView.getBadgeView(itemView).setVisibility(View.GONE);
      }
    } else if (TextUtils.equals(nameHolder.name, "home_show_badge")) {
      // Show events do nothing unless the tab is checked; the badge is created on first show and
      // bound to the unselected icon.
      if (BottomNavigationItemView.getTabItem(itemView).isChecked()) {
        if (BottomNavigationItemView.getBadgeView(itemView) == null) {
          BottomNavigationItemView.setBadgeView(itemView,
              BadgeView.createBadgeView(itemView.getContext()));
          BottomNavigationItemView.getBadgeView(itemView).bindTarget((View) BottomNavigationItemView.getUnselectedIconHolder(itemView).get());
        }
        BottomNavigationItemView.getBadgeView(itemView).setBackground(itemView.getResources().getDrawable(R.drawable.feed_badge_default_bg));
        BottomNavigationItemView.getBadgeView(itemView).setTextColor(itemView.getResources().getColor(R.color.badge_text_color));
        BottomNavigationItemView.getBadgeView(itemView).setVisibility(View.VISIBLE);
      }
    }
  }
}
