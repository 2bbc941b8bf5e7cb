/*
 * Empties the title field when the clear icon is tapped; TitleTextWatcher then disables the add
 * button and hides the icon.
 */
package com.baidu.searchbox.browser.webapps.ui;

import android.view.View;
import android.widget.EditText;

public final class ClearTextClickListener implements View.OnClickListener {
    public final EditText titleEdit;

    public ClearTextClickListener(EditText titleEdit) {
        this.titleEdit = titleEdit;
    }

    @Override
    public void onClick(View view) {
        titleEdit.setText("");
    }
}
