/*
 * Dialog button handler that copies the string captured at construction to the clipboard through
 * ClipboardHelper, using the BasicInfoTab's context. The which argument is ignored, so any button
 * wired to this handler copies the value.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.content.DialogInterface;

import com.baidu.searchbox.tools.develop.clipboard.ClipboardHelper;

public class ValueEditClickListener implements DialogInterface.OnClickListener {
    public final BasicInfoTab parent;
    public final String value;

    public ValueEditClickListener(BasicInfoTab basicInfoTab, String value) {
        parent = basicInfoTab;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardHelper.getInstance(parent.getContext()).setText(value);
    }
}
