/*
 * Bridges picker callbacks to a SingleChoicePreference. A selected index becomes the preference's
 * checked index. When entry values exist, the value at that index is offered to the change
 * listener and stored only if the listener accepts it. Clearing a selection does nothing past the
 * patch hook.
 */
package com.baidu.android.ext.widget.preference;

import com.baidu.titan.runtime.Interceptable;

public class SingleChoiceListener implements PickerCallback {
    // hook for runtime patches
    public static Interceptable $ic;

    public final SingleChoicePreference preference;

    /**
     * Constructor
     *
     * @param preference the preference to update
     */
    public SingleChoiceListener(SingleChoicePreference preference) {
        this.preference = preference;
    }

    @Override
    public void onIndexSelected(int index) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(23582, this, index) != null) {
            return;
        }
        this.preference.setCheckedIndex(index);
        // A negative index still updates the checked index but writes no value, and the index must
        // be below entryValues.length.
        if (index >= 0 && this.preference.entryValues != null) {
            String value = this.preference.entryValues[index].toString();
            // For example, index 2 with entryValues {"a","b","c"} offers "c"; a listener returning
            // false leaves the stored value unchanged.
            if (this.preference.callChangeListener(value)) {
                this.preference.setValue(value);
            }
        }
    }

    @Override
    public void onSelectionCleared() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(23583, this) != null) {
            return;
        }
    }
}
