/*
 * Refreshes its tab item's badge on every Observable notification, whatever the source or
 * argument.
 */
package com.baidu.searchbox.home.tabs;

import com.baidu.searchbox.observer.UiObserver;

import java.util.Observable;

public class TabObserver implements UiObserver {

  public final BottomNavigationItemView itemView;

  public TabObserver(BottomNavigationItemView itemView) {
    this.itemView = itemView;
  }

  @Override public void update(Observable o, Object arg) {
    BottomNavigationItemView.refreshBadgeView(itemView);
  }
}
