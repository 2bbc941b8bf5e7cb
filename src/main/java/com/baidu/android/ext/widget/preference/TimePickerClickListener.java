/*
 * Handles a button press in the TimePickerPreference dialog. It reads the hour and minute from the
 * preference's picker and encodes them as milliseconds since midnight in a decimal string. If the
 * change listener accepts that string, it stores it, refreshes the summary and notifies observers.
 * The pressed button (which) is ignored.
 */
package com.baidu.android.ext.widget.preference;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

/**
 * click listener for dialog button
 */
public class TimePickerClickListener implements DialogInterface.OnClickListener {
    // hook for runtime patches
    public static Interceptable $ic;

    public final TimePickerPreference preference;

    /**
     * Constructor
     *
     * @param preference the preference to update
     */
    public TimePickerClickListener(TimePickerPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(23587, this, dialog, which) != null) {
            return;
        }
        // calculate time in milliseconds
        int hour = TimePickerPreference.getTimePicker(this.preference).getHour();
        // Reading the minute as a long keeps the sum in long arithmetic; the hour is promoted by
        // the 3600000L literal.
        long minute = TimePickerPreference.getTimePicker(this.preference).getMinute();
        // For example, 7:30 gives 30*60000 + 7*3600000 = 1800000 + 25200000, stored as "27000000".
        String value = String.valueOf(minute * 60000L + hour
                * 3600000L);

        // notify setting change
        if (this.preference.callChangeListener(value)) {
            // update preference value
            this.preference.setValue(value);
            this.preference.updateSummary(this.preference.formatTime());
            this.preference.notifyChanged();
        }

        // The dialog is dismissed even when the listener rejects the value.
        dialog.dismiss();
    }
}
