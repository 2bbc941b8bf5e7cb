/*
 * Handler that, for message code 3, stores a BookMarkList carried in obj on the activity, then
 * gives the activity's current list to its bookmark adapter and refreshes it. Other codes are
 * ignored.
 */
package com.baidu.searchbox.discovery.novel;

import android.os.Handler;
import android.os.Message;

import com.baidu.android.readersdk.BookMarkList;

public class DetailMessageHandler extends Handler {

  public final DiscoveryNovelDetailActivity activity;

  public DetailMessageHandler(DiscoveryNovelDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 3:
        if (msg.obj instanceof BookMarkList) {
          DiscoveryNovelDetailActivity.setBookMarkList(activity, (BookMarkList) msg.obj);
        }
        // This runs even when obj is not a BookMarkList, so the adapter is refreshed with the list
        // the activity already holds.
        DiscoveryNovelDetailActivity.getBookMarkAdapter(activity).setBookMarkList(DiscoveryNovelDetailActivity.getBookMarkList(activity));
        DiscoveryNovelDetailActivity.getBookMarkAdapter(activity).notifyDataSetChanged();
        break;
      default :
        break;
    }
  }
}
