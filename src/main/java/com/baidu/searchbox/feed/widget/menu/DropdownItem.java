/*
 * Holds one dropdown row: its position, description text, selected flag and click callback. All
 * fields are public and set in the constructor except selected, and setSelected only stores the
 * flag without notifying anything.
 */
package com.baidu.searchbox.feed.widget.menu;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class DropdownItem {
    public static Interceptable $ic;
    public String mDesc;
    public int position;
    public boolean selected = false;

    public interface ItemClickListener {
        void onClick(View view);
    }

    public ItemClickListener listener;

    public DropdownItem(int position, String desc, ItemClickListener listener) {
        this.position = position;
        this.mDesc = desc;
        this.listener = listener;
    }

    public void setSelected(boolean selected) {
        if ($ic == null || $ic.invokeZ(15666, this, selected) == null) {
            this.selected = selected;
        }
    }
}
