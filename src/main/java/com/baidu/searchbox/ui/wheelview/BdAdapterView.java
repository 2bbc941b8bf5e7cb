package com.baidu.searchbox.ui.wheelview;

import android.view.View;

/**
 * A picker wheel over items of type T that tells its item-selected listener the item it stops on,
 * by position (the first item is 0).
 */
public interface BdAdapterView<T> {
    /** Told which item the wheel stopped on. */
    interface OnItemSelectedListener {
        void onItemSelected(BdAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(BdAdapterView<?> parent);
    }

    int getSelectedItemPosition();
}
