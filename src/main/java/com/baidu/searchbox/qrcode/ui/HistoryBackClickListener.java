/*
 * Passes a back click in the history view on to that view's callback client, handing over the
 * clicked view.
 */
package com.baidu.searchbox.qrcode.ui;

import android.view.View;

public class HistoryBackClickListener implements View.OnClickListener {

  // fields --------------------------------------------------------------------------------------

  public final HistoryView historyView;

  // constructors --------------------------------------------------------------------------------

  public HistoryBackClickListener(HistoryView historyView) {
    this.historyView = historyView;
  }

  // listener ------------------------------------------------------------------------------------

  @Override
  public void onClick(View view) {
    // The client is read on each click, so one set after construction is still used; with none,
    // the click does nothing.
    if (historyView.mCallbackClient != null) {
      historyView.mCallbackClient.onHistoryBackClick(view);
    }
  }

}
