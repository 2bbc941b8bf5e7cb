/*
 * On click, shows a dialog with a text field; pressing OK with non-blank text parses it as a Uri
 * and hands it to UnitedSchemeDispatcher with this view's Context and the source "inside".
 */
package com.baidu.searchbox.developer.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;

/**
 * Debug button that asks for a scheme Uri and opens it the way the app's own links are opened.
 */
public class OpenUriListener implements View.OnClickListener {
    /**
     * Its Context is used for the dialog, the text field and the dispatch.
     */
    public final DebugPanelView host;

    public OpenUriListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Final so the OK handler can read the typed text once the dialog closes.
        final EditText input = new EditText(host.getContext());
        new AlertDialog.Builder(host.getContext())
                .setTitle("调起指定Uri")
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Surrounding spaces are trimmed, so text of only spaces counts as empty
                        // and nothing is dispatched.
                        String uri = input.getText().toString().trim();
                        if (!TextUtils.isEmpty(uri)) {
                            // Uri.parse does not validate its input, so any non-blank text reaches
                            // the dispatcher, which decides what it can open.
                            UnitedSchemeDispatcher.dispatch(host.getContext(), Uri.parse(uri), "inside");
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
