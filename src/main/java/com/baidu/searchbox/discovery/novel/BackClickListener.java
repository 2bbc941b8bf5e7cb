/*
 * Click handler that finishes the activity it was built with, whatever view was clicked.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

public class BackClickListener implements View.OnClickListener {

  public final DiscoveryNovelDetailActivity activity;

  public BackClickListener(DiscoveryNovelDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
