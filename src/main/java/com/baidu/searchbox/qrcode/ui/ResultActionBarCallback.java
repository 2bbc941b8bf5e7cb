/*
 * Lets the result page drive its share button through the IActionBarRightZoneCallback interface.
 * One method attaches a click listener to that button; the other turns it on or off and sets a
 * matching text color, looked up by resource name.
 */
package com.baidu.searchbox.qrcode.ui;

import android.view.View;

import com.baidu.searchbox.qrcode.result.IActionBarRightZoneCallback;
import com.baidu.searchbox.qrcode.utils.ResUtils;
import com.baidu.titan.runtime.Interceptable;

/**
 * Handle action bar callback.
 */
public class ResultActionBarCallback implements IActionBarRightZoneCallback {

    public static Interceptable $ic;

    public final ResultView resultView;

    public ResultActionBarCallback(ResultView instance) {

        resultView = instance;
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {

        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(39726, this, listener) != null) {
            return;
        }

        // The listener is attached to shareButton directly, replacing any listener that button
        // held before.
        resultView.shareButton.setOnClickListener(listener);
    }

    @Override
    public void setClickable(boolean clickable) {

        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(39727, this, clickable) != null) {
            return;
        }

        // Clickable and enabled are always set to the same value, so the two never disagree.
        resultView.shareButton.setClickable(clickable);
        resultView.shareButton.setEnabled(clickable);

        // True picks barcode_result_share_color and false picks
        // barcode_result_share_color_disable. Both names are resolved to an id at run time through
        // the view's context.
        if (clickable) {

            int colorId = ResUtils.getColorResId(resultView.getContext(), "barcode_result_share_color");
            resultView.shareButton.setTextColor(resultView.getResources().getColor(colorId));

        } else {
            int colorId = ResUtils.getColorResId(resultView.getContext(), "barcode_result_share_color_disable");
            resultView.shareButton.setTextColor(resultView.getResources().getColor(colorId));
        }
    }
}
