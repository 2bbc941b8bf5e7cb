/*
 * Registers the new-message observer for its tab item whenever an event arrives; the cast requires
 * every event to be an ImSdkConfig.
 */
package com.baidu.searchbox.home.tabs;

import com.baidu.searchbox.imsdk.ImSdkConfig;

import rx.functions.Action1;

public class MessageEventHandler implements Action1 {

  public final BottomNavigationItemView itemView;

  public MessageEventHandler(BottomNavigationItemView itemView) {
    this.itemView = itemView;
  }

  @Override public void call(Object event) {
    handleMessageEvent((ImSdkConfig) event);
  }

  public void handleMessageEvent(ImSdkConfig imSdkConfig) {
    BottomNavigationItemView.registerNewMsgObserverFor(itemView);
  }
}
