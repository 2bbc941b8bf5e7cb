/*
 * Back-button handler for the result view. It hands the click to the view's callback client
 * through onResultBackClick; with no client set, the click has no effect.
 */
package com.baidu.searchbox.qrcode.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

/**
 * Handle result view back event.
 */
public class ResultBackClickListener implements View.OnClickListener {

    public static Interceptable $ic;

    public final ResultView resultView;

    public ResultBackClickListener(ResultView instance) {

        resultView = instance;
    }

    @Override
    public void onClick(View v) {

        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(39628, this, v) != null) {
            return;
        }

        if (resultView.mCallbackClient != null) {

            resultView.mCallbackClient.onResultBackClick(v);
        }
    }

}
