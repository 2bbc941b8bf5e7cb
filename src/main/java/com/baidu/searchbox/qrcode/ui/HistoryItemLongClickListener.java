/*
 * Opens a popup menu on a long press of a history row. It first stores the row's position, read
 * from its view tag, on the history view.
 */
package com.baidu.searchbox.qrcode.ui;

import android.view.View;

import com.baidu.searchbox.qrcode.utils.ResUtils;

public class HistoryItemLongClickListener implements View.OnLongClickListener {

  // fields --------------------------------------------------------------------------------------

  public final HistoryView historyView;

  // constructors --------------------------------------------------------------------------------

  public HistoryItemLongClickListener(HistoryView historyView) {
    this.historyView = historyView;
  }

  // listener ------------------------------------------------------------------------------------

  @Override
  public boolean onLongClick(View view) {
    int position = Integer.parseInt(view.getTag(ResUtils.getLayoutResId(view.getContext(),
        "barcode_history_list_item")).toString());
    // The position is stored before the menu opens, so it is already set when showPopupMenu runs.
    historyView.selectedPosition = position;
    historyView.showPopupMenu(view);
    // Returning true consumes the long press, so Android does not also fire the row's click
    // listener.
    return true;
  }

}
