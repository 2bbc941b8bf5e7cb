/*
 * Copies the selected position of the hour or minute gallery into the time picker, then tells the
 * picker's time listener the current hour and minute. The position is stored as is, so position 0
 * means hour 0 or minute 0. On deselection nothing happens beyond passing the call to the patch
 * hook.
 */
package com.baidu.searchbox.ui;

import android.view.View;

import com.baidu.searchbox.ui.wheelview.BdAdapterView;
import com.baidu.titan.runtime.Interceptable;

public class BdTimePickerItemSelectedListener implements BdAdapterView.OnItemSelectedListener {
    // Runtime patch hook; when set, it may take over the methods of this class.
    public static Interceptable $ic;
    public final BdTimePicker timePicker;

    public BdTimePickerItemSelectedListener(BdTimePicker timePicker) {
        this.timePicker = timePicker;
    }

    @Override
    public void onItemSelected(BdAdapterView<?> parent, View view, int position, long id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The int position and long id are boxed into the array so the hook receives every
            // argument.
            Object[] args = new Object[5];
            args[0] = parent;
            args[1] = view;
            args[2] = position;
            args[3] = id;
            if (interceptable.invokeCommon(8311, this, args) != null) {
                return;
            }
        }
        // Galleries are matched by identity; an unknown gallery changes nothing, but the listener
        // is still told the current values.
        if (parent == BdTimePicker.getHourGallery(timePicker)) {
            // 选择的小时
            BdTimePicker.setHour(timePicker,position);
        } else if (parent == BdTimePicker.getMinuteGallery(timePicker)) {
            // For example, the row at position 30 sets minute 30.
            BdTimePicker.setMinute(timePicker,position);
        }

        if (BdTimePicker.getOnTimeChangedListener(timePicker) != null) {
            BdTimePicker.getOnTimeChangedListener(timePicker).onTimeChanged(timePicker, BdTimePicker.getHour(timePicker), BdTimePicker.getMinute(timePicker));
        }
    }

    @Override
    public void onNothingSelected(BdAdapterView<?> parent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(8310, this, parent);
        }
    }
}
