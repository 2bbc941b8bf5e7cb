/*
 * Logs the text passed to each of the three TextWatcher callbacks under the "TextEndsWithFlagView"
 * tag; none of them reads or changes the held view.
 */
package com.baidu.searchbox.card;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.android.common.logging.Log;

public class FlagTextWatcher implements TextWatcher {
    /**
     * Set once in the constructor and not used by any callback here.
     */
    public final TextEndsWithFlagView view;

    public FlagTextWatcher(TextEndsWithFlagView view) {
        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.i("TextEndsWithFlagView", "onTextChanged: " + s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        Log.i("TextEndsWithFlagView", "beforeTextChanged: " + s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.i("TextEndsWithFlagView", "afterTextChanged: " + s);
    }
}
