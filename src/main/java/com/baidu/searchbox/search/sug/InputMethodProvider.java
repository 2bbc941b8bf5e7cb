/*
 * Exposes one InputMethodManager fetched from the application context; as an interface field it is
 * static and set once, when the interface is initialised.
 */
package com.baidu.searchbox.search.sug;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.baidu.searchbox.AppContextHolder;

/**
 * Static InputMethodManager for all need.
 */
public interface InputMethodProvider {
    InputMethodManager inputMethodManager = (InputMethodManager) AppContextHolder
            .getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
}
