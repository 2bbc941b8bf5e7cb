/*
 * Fans out the three TextWatcher callbacks of one EditText to every watcher in EditTextWrapper's
 * list. The watchers are called in list order with the arguments unchanged. Each callback first
 * offers its arguments to the static $ic hook and skips the forwarding when the hook returns a
 * result.
 */
package com.baidu.searchbox.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.titan.runtime.Interceptable;

public class EditTextWatcher implements TextWatcher {
    public static Interceptable $ic;

    public final EditTextWrapper wrapper;

    public EditTextWatcher(EditTextWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The hook receives the four callback arguments packed into an array of five, with the
            // last slot left null.
            Object[] os = new Object[5];
            os[0] = s;
            os[1] = start;
            os[2] = before;
            os[3] = count;
            if (interceptable.invokeCommon(7189, this, os) != null) {
                return;
            }
        }
        // The list is fetched from the wrapper again on each event rather than cached in this
        // watcher.
        for (TextWatcher watcher : EditTextWrapper.getTextWatchers(wrapper)) {
            watcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] os = new Object[5];
            os[0] = s;
            os[1] = start;
            os[2] = count;
            os[3] = after;
            if (interceptable.invokeCommon(7188, this, os) != null) {
                return;
            }
        }
        for (TextWatcher watcher : EditTextWrapper.getTextWatchers(wrapper)) {
            watcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7187, this, s) != null) {
            return;
        }
        for (TextWatcher watcher : EditTextWrapper.getTextWatchers(wrapper)) {
            watcher.afterTextChanged(s);
        }
    }

}
