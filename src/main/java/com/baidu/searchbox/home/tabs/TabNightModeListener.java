/*
 * Reapplies theme-dependent resources to one bottom navigation item when night mode changes. It
 * reads the item's badge, label, tab data and icon holders through static accessors on
 * BottomNavigationItemView and clears its three stored animators. It then reloads each color and
 * drawable from resources, so the views take the values those resources now resolve to.
 */
package com.baidu.searchbox.home.tabs;

import android.view.View;
import android.widget.ImageView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.skin.listener.NightModeListener;

public class TabNightModeListener implements NightModeListener {

  public final BottomNavigationItemView itemView;

  public TabNightModeListener(BottomNavigationItemView itemView) {
    this.itemView = itemView;
  }

  @Override public void onNightModeChanged(boolean isNightMode) {

    // Only a visible badge is restyled; a hidden one keeps its old background and text color.
    if (BottomNavigationItemView.getBadgeView(itemView) != null
        && BottomNavigationItemView.getBadgeView(itemView).getVisibility() == View.VISIBLE) {
      BottomNavigationItemView.getBadgeView(itemView).setBackground(BottomNavigationItemView.getHostContext(itemView).getResources().getDrawable(R.drawable.feed_badge_default_bg));
      BottomNavigationItemView.getBadgeView(itemView).setTextColor(BottomNavigationItemView.getHostContext(itemView).getResources().getColor(R.color.badge_text_color));
    }

    BottomNavigationItemView.setCheckedAnimator(itemView, null);
    BottomNavigationItemView.setUncheckedAnimator(itemView, null);
    BottomNavigationItemView.setFeedDeselectAnimator(itemView, null);

    // Without tab data, only the badge and the animators are handled, because the labels and icons
    // need its color and icon resource ids.
    if (BottomNavigationItemView.getTabItem(itemView) != null) {
      if (BottomNavigationItemView.getLabelView(itemView) != null) {
        // The label takes the selected text color when the tab is checked and the normal color
        // otherwise.
        if (BottomNavigationItemView.getTabItem(itemView).isChecked()) {
          BottomNavigationItemView.getLabelView(itemView).setTextColor(BottomNavigationItemView.getHostContext(itemView).getResources().getColor(BottomNavigationItemView.getTabItem(itemView).getSelectedTextColor()));
        } else {
          BottomNavigationItemView.getLabelView(itemView).setTextColor(BottomNavigationItemView.getHostContext(itemView).getResources().getColor(BottomNavigationItemView.getTabItem(itemView).getNormalTextColor()));
        }
      }

      if (BottomNavigationItemView.getSelectedIconHolder(itemView) != null) {
        BottomNavigationItemView.getSelectedIconHolder(itemView).get().setImageDrawable(
            itemView.getResources().getDrawable(BottomNavigationItemView.getTabItem(itemView).getSelectedIconResId()));
      }
      if (BottomNavigationItemView.getUnselectedIconHolder(itemView) != null) {
        BottomNavigationItemView.getUnselectedIconHolder(itemView).get().setImageDrawable(
            itemView.getResources().getDrawable(BottomNavigationItemView.getTabItem(itemView).getIconResId()));
      }
      // The feed icon holder's view is cast to ImageView and given the same loading drawable that
      // LoadingImageProvider uses.
      if (BottomNavigationItemView.getFeedIconHolder(itemView) != null) {
        ((ImageView) BottomNavigationItemView.getFeedIconHolder(itemView).get()).setImageDrawable(BottomNavigationItemView.getHostContext(itemView).getResources().getDrawable(R.drawable.home_tab_loading));
      }
    }
  }
}
