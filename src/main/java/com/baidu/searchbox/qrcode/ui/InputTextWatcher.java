/*
 * Keeps the input view's submit button in step with the text field: after each edit the button is
 * enabled exactly when the text is non-empty. The before-change and on-change callbacks only
 * consult the $ic hook.
 */
package com.baidu.searchbox.qrcode.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.titan.runtime.Interceptable;

/**
 * Handle input text content change.
 */
public class InputTextWatcher implements TextWatcher {

    public static Interceptable $ic;

    public final InputView inputView;

    public InputTextWatcher(InputView instance) {

        inputView = instance;
    }

    public void afterTextChanged(Editable s) {

        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(39622, this, s) != null) {
            return;
        }

        // A null Editable leaves the button's current state untouched.
        if (s != null) {

            // For example, deleting the last character gives length 0 and disables submit, while
            // typing one character gives length 1 and enables it.
            inputView.submitButton.setEnabled(s.length() > 0);
        }
    }

    /**
     * Apart from the hook check, nothing happens before a change.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = s;
            args[1] = start;
            args[2] = count;
            args[3] = after;
            if (interceptable.invokeCommon(39623, this, args) != null) {
                return;
            }
        }
    }

    /**
     * Like beforeTextChanged, this only offers the call to the hook and otherwise does nothing.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = s;
            args[1] = start;
            args[2] = before;
            args[3] = count;
            if (interceptable.invokeCommon(39624, this, args) != null) {
                return;
            }
        }
    }

}
