/*
 * Key listener for the history view. It closes the popup menu when the menu key is released and
 * reports that key as consumed; every other key returns false and is left to other handlers.
 */
package com.baidu.searchbox.qrcode.ui;

import android.view.KeyEvent;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Handle menu key click event.
 */
public class HistoryKeyListener implements View.OnKeyListener {

    public static Interceptable $ic;

    public final HistoryView historyView;

    public HistoryKeyListener(HistoryView instance) {

        historyView = instance;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {

        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The arguments are boxed into an array for invokeCommon. A non-null result supplies
            // the boolean return directly, in place of the check below.
            Object[] args = new Object[4];
            args[0] = v;
            args[1] = keyCode;
            args[2] = event;
            InterceptResult result = interceptable.invokeCommon(39611, this, args);
            if (result != null) {
                return result.booleanValue;
            }
        }

        boolean handled = false;

        // Only ACTION_UP is matched, so the key-down of the menu key returns false and the menu is
        // dismissed once per press.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_MENU) {

            historyView.dismissPopupMenu();

            handled = true;
        }

        return handled;
    }

}
