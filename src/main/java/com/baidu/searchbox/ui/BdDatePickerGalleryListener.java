/*
 * Turns a settled gallery selection into a year, month or day on the date picker. It then has the
 * picker refresh its days and reports the full date to the picker's listener. Which field changed
 * is found by comparing the gallery against the picker's three galleries by identity.
 */
package com.baidu.searchbox.ui;

import com.baidu.searchbox.ui.wheelview.BdGallery;
import com.baidu.titan.runtime.Interceptable;

public class BdDatePickerGalleryListener implements BdGallery.OnSelectionSettledListener {
    // Runtime patch hook; when set, it may take over the methods of this class.
    public static Interceptable $ic;
    public final BdDatePicker datePicker;

    public BdDatePickerGalleryListener(BdDatePicker datePicker) {
        this.datePicker = datePicker;
    }

    @Override
    public void onSelectionSettled(BdGallery parent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7771, this, parent) != null) {
            return;
        }
        // Gallery positions count from year 1900, month 1 and day 1.
        long value = parent.getSelectedItemPosition();
        // A gallery that matches none of the three changes no field, but the days are still
        // refreshed and the listener is still called.
        if (parent == BdDatePicker.getYearGallery(datePicker)) {
            // For example, position 124 becomes year 2024, and a month or day position of 0
            // becomes 1.
            BdDatePicker.setYear(datePicker,(int)(1900L + value));
        } else if (parent == BdDatePicker.getMonthGallery(datePicker)) {
            BdDatePicker.setMonth(datePicker,(int)(1L + value));
        } else if (parent == BdDatePicker.getDayGallery(datePicker)) {
            BdDatePicker.setDay(datePicker,(int)(1L + value));
        }

        //在这里 更新一次Days
        datePicker.updateDays();

        // The listener receives values read back from the picker after updateDays has run, so it
        // sees the refreshed state.
        if (BdDatePicker.getOnDateChangedListener(datePicker) != null) {
            BdDatePicker.getOnDateChangedListener(datePicker).onDateChanged(datePicker,
                    BdDatePicker.getYear(datePicker),
                    BdDatePicker.getMonth(datePicker),
                    BdDatePicker.getDay(datePicker));
        }
    }
}
