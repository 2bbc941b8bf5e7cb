/*
 * Routes a row click in the dropdown list to the click listener stored on the matching
 * DropdownItem, passing along the clicked row view.
 */
package com.baidu.searchbox.feed.widget.dropdown;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.feed.widget.menu.DropdownItem;

public class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final DropdownPopupWindow popup;

    public DropdownItemClickListener(final DropdownPopupWindow popupWindow) {
        this.popup = popupWindow;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // A missing list, or a position past its end, is ignored rather than throwing.
        if (popup.items == null || position >= popup.items.size()) {
            return;
        }
        DropdownItem item = popup.items.get(position);
        if (item != null && item.listener != null) {
            item.listener.onClick(view);
        }
    }
}
