/*
 * Click handler that keeps the detail activity it was built with and, on any click, passes that
 * activity to its static bookshelf call, ignoring the clicked view.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {

  public final DiscoveryNovelDetailActivity activity;

  public ActionClickListener(DiscoveryNovelDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    DiscoveryNovelDetailActivity.callGotoBookshelf(activity);
  }
}
