/*
 * Long-pressing a history entry records its key in fragment.selectedKey and opens the item menu;
 * in edit mode the press is consumed without a menu.
 */
package com.baidu.searchbox.bookmark.history;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.bookmark.adapter.VisitHistoryAdapter;

public class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final HistoryFragment fragment;

    public ItemLongClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        boolean consumeEvent = false;
        if (fragment.adapter != null) {
            if (fragment.adapter.isEditable()) {
                consumeEvent = true;
            } else {
                VisitHistoryAdapter.HistoryItem item = fragment.adapter.getItemAt(i);
                // Headers, rows without a model and entries with a null url return false, leaving
                // the long press unconsumed.
                if (item != null && item.section == false && item.model != null && item.model.url != null) {
                    fragment.selectedKey = item.model.key;
                    fragment.showItemMenu(view);
                    consumeEvent = true;
                }
            }
        }
        return consumeEvent;
    }
}
