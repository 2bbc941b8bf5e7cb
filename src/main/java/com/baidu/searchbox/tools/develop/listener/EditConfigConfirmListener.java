/*
 * Dialog button callback that saves the text in the EditText given at construction through the dev
 * tools' saveConfig, unless the static $ic interceptor handles the click first.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.content.DialogInterface;
import android.widget.EditText;

import com.baidu.titan.runtime.Interceptable;

public class EditConfigConfirmListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;

    public final EditText input;
    public final EditConfigListener owner;

    public EditConfigConfirmListener(EditConfigListener owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        // invokeLI passes the dialog and the int which along with this listener; a non-null result
        // skips the save.
        if (interceptable == null || interceptable.invokeLI(52045, this, dialog, which) == null) {
            // The text is read at click time, so edits made after the listener was built are
            // saved; which is passed only to the interceptor.
            DevSettingsPanel.getDevTools().saveConfig(this.input.getText().toString());
        }
    }
}
