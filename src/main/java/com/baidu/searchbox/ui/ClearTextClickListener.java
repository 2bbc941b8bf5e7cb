/*
 * Empties the wrapped EditText when the clear control is clicked, by getting the field through
 * EditTextWrapper.getEditText and setting its text.
 */
package com.baidu.searchbox.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class ClearTextClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final EditTextWrapper wrapper;

    public ClearTextClickListener(EditTextWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7191, this, v) != null) {
            return;
        }
        // Replacing the text through setText also notifies any TextWatchers attached to the field.
        EditTextWrapper.getEditText(wrapper).setText("");
    }

}
