/*
 * Handles the cancel button of a guide dialog. It keeps the NovelFloatGuideActivity it was built
 * with, so each instance closes only that one guide screen.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.NovelStatistics;

/**
 * 用户点击了取消按钮：上报点击并关闭引导页
 */
public class CancelClickListener implements DialogInterface.OnClickListener {

  private final NovelFloatGuideActivity activity;

  public CancelClickListener(NovelFloatGuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    NovelStatistics.reportCouponReminderEvent("click", "cancel_button");
    dialogInterface.dismiss();
    // The dialog is dismissed first and the host activity is finished after, so the whole guide
    // screen closes and not only the dialog.
    activity.finish();
  }

}
