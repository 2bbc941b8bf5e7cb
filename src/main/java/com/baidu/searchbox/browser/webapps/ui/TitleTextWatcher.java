/*
 * Keeps the add button and the clear icon in step with the title text after each edit. An empty
 * title disables the button and hides the icon, and the icon also stays hidden when the dialog is
 * not editable. For example, typing one character enables the button and shows the icon if the
 * dialog is editable.
 */
package com.baidu.searchbox.browser.webapps.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

public final class TitleTextWatcher implements TextWatcher {
    public final WebAppAlertDialog.WebAppAlertDialogBuilder dialog;
    public final ImageView clearIcon;
    public final boolean editable;

    public TitleTextWatcher(WebAppAlertDialog.WebAppAlertDialogBuilder dialogBuilder, ImageView clearIcon, boolean editable) {
        this.dialog = dialogBuilder;
        this.clearIcon = clearIcon;
        this.editable = editable;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.setPositiveEnable(!TextUtils.isEmpty(s));
        clearIcon.setVisibility(TextUtils.isEmpty(s) || !editable ?
                View.GONE : View.VISIBLE);
    }
}
