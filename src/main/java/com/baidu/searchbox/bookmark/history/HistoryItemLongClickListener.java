/*
 * Handles long presses on history rows. In edit mode the press is consumed and nothing else
 * happens. For a real record with a URL it stores the record's key as the fragment's selected key
 * and opens the item menu.
 */
package com.baidu.searchbox.bookmark.history;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.bookmark.adapter.VisitHistoryAdapter;

/**
 * 历史记录列项长按事件监听
 */
public class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {

    public final HistorySearchFragment fragment;

    public HistoryItemLongClickListener(HistorySearchFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (HistorySearchFragment.getAdapter(fragment) != null) {
            // 不响应编辑状态下的长按操作
            if (HistorySearchFragment.getAdapter(fragment).isEditable()) {
                // Returning true consumes the press, so it ends here without opening the menu.
                return true;
            }
            // 获取历史记录条目
            final VisitHistoryAdapter.HistoryItem item = HistorySearchFragment.getAdapter(fragment).getItemAt(position);
            if (item != null && !item.section && item.model != null && item.model.url != null) {
                // 设置选中项
                HistorySearchFragment.setSelectedKey(fragment, item.model.key);
                // 显示菜单
                HistorySearchFragment.openItemMenu(fragment, view);
                return true;
            }
        }
        // Not handled when there is no adapter, or the row is missing, is a header, lacks a model
        // or has no URL.
        return false;
    }
}
