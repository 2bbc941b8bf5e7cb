/*
 * Turns a click on a history list row into an item callback. It reads the row's position from a
 * view tag, takes the matching BarcodeInfo from the history view's list, and passes both with the
 * list view and row id to the callback client.
 */
package com.baidu.searchbox.qrcode.ui;

import android.view.View;

import com.baidu.searchbox.qrcode.history.BarcodeInfo;
import com.baidu.searchbox.qrcode.utils.ResUtils;

public class HistoryItemClickListener implements View.OnClickListener {

  // fields --------------------------------------------------------------------------------------

  public final HistoryView mHistoryView;

  // constructors --------------------------------------------------------------------------------

  public HistoryItemClickListener(HistoryView historyView) {
    mHistoryView = historyView;
  }

  // listener ------------------------------------------------------------------------------------

  @Override
  public void onClick(View view) {
    // The tag is keyed by the layout id of "barcode_history_list_item", and its string form must
    // parse as an int; a tag of 3 gives position 3.
    int position = Integer.parseInt(view.getTag(ResUtils.getLayoutResId(view.getContext(),
        "barcode_history_list_item")).toString());
    // The position must be a valid index into historyList, or the get fails before any callback.
    BarcodeInfo item = (BarcodeInfo) mHistoryView.historyList.get(position);
    // With no client the lookup above still runs, but nothing is reported.
    if (mHistoryView.mCallbackClient != null) {
      mHistoryView.mCallbackClient
          .onHistoryItemClick(mHistoryView.listView, view, position, view.getId(),
              item);
    }
  }

}
