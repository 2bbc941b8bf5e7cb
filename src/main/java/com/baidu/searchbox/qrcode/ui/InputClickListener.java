/*
 * Forwards clicks on the input view to InputView.handleInputClick with the clicked view, adding
 * nothing beyond the $ic hook check.
 */
package com.baidu.searchbox.qrcode.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

/**
 * Handle input view click event.
 */
public class InputClickListener implements View.OnClickListener {

    public static Interceptable $ic;

    public final InputView inputView;

    public InputClickListener(InputView instance) {

        inputView = instance;
    }

    @Override
    public void onClick(View v) {

        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(39615, this, v) != null) {
            return;
        }

        inputView.handleInputClick(v);
    }

}
