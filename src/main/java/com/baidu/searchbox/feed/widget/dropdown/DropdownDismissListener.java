/*
 * Click listener that closes the dropdown popup it was built with, whichever view was clicked.
 */
package com.baidu.searchbox.feed.widget.dropdown;

import android.view.View;

public class DropdownDismissListener implements View.OnClickListener {
    public final DropdownPopupWindow popup;

    public DropdownDismissListener(DropdownPopupWindow popupWindow) {
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
