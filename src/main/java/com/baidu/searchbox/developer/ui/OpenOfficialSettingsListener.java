/*
 * On click, shows a dialog with a text field; pressing OK with non-blank text opens that account's
 * settings page through CambrianPluginHelper.invokePageInfo, while Cancel or blank input does
 * nothing.
 */
package com.baidu.searchbox.developer.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.baidu.searchbox.plugins.helper.CambrianPluginHelper;

/**
 * Debug button that asks for an official account id and opens its settings (info) page (Cambrian plugin).
 */
public class OpenOfficialSettingsListener implements View.OnClickListener {
    /**
     * Gives the Context for both the dialog and its text field.
     */
    public final DebugPanelView host;

    public OpenOfficialSettingsListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Declared final so the OK handler, which runs only when the dialog closes, can read the
        // typed id.
        final EditText input = new EditText(host.getContext());
        new AlertDialog.Builder(host.getContext())
                .setTitle("官方号id")
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // trim() removes surrounding spaces, so an id of only spaces becomes empty
                        // and nothing is opened.
                        String paId = input.getText().toString().trim();
                        if (!TextUtils.isEmpty(paId)) {
                            // The same id is passed as both of the first two arguments, with null
                            // for the last two, as in the chat button.
                            CambrianPluginHelper.invokePageInfo(paId, paId, null, null);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
