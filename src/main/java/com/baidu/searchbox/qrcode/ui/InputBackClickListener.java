/*
 * Back-button handler for the input view. It hides the soft keyboard attached to the input text
 * field and then, if a callback client is set, reports the back click to it.
 */
package com.baidu.searchbox.qrcode.ui;

import android.view.View;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

/**
 * Handle input view back button click event.
 */
public class InputBackClickListener implements View.OnClickListener {

    public static Interceptable $ic;

    public final InputView inputView;

    public InputBackClickListener(InputView instance) {

        inputView = instance;
    }

    @Override
    public void onClick(View v) {

        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(39613, this, v) != null) {
            return;
        }

        // The keyboard is hidden before the client is told, and even when no client is set.
        Utility.hideInputMethod(v.getContext(), inputView.inputText);

        if (inputView.mCallbackClient != null) {

            inputView.mCallbackClient.onInputBackClick(v);
        }
    }

}
