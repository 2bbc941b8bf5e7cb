/*
 * Handles a tap on an item in a ListPreference dialog. It records the tapped index on the
 * preference, treats the tap as a positive-button press, then closes the dialog.
 */
package com.baidu.android.ext.widget.preference;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class ListPreferenceClickListener implements DialogInterface.OnClickListener {
    // Titan interceptor; a non-null result replaces the method's own work.
    public static Interceptable $ic;
    public final ListPreference preference;

    public ListPreferenceClickListener(final ListPreference preferenceIn) {
        this.preference = preferenceIn;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int index) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if (interceptable.invokeLI(23463, this, dialog, index) != null) {
                return;
            }
        }
        // The index is recorded first, so it is already set when onClick runs with BUTTON_POSITIVE
        // below.
        ListPreference.setClickedIndex(this.preference, index);
        this.preference.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        // Dismissing here ends the dialog after a single pick, with no separate confirm step.
        dialog.dismiss();
    }
    
}
