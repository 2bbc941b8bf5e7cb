/*
 * Key listener for the search box that hands the back key to the layout's backListener while
 * starting a search is disabled, and returns that listener's answer as whether the key was
 * consumed.
 */
package com.baidu.searchbox.ui;

import android.view.KeyEvent;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SearchBoxKeyListener implements View.OnKeyListener {
    public static Interceptable $ic;
    public final SimpleFloatSearchBoxLayout layout;
    public SearchBoxKeyListener(SimpleFloatSearchBoxLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(7373, this, new Object[]{v, keyCode, event, null});
            if (result != null) {
                // When the hook gives a result, its boolean is used in place of the listener's own
                // answer.
                return result.booleanValue;
            }
        }
        // Any other key returns false, and so does back when enableStartSearch is true or no
        // backListener is set, so the view's normal key handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && !layout.enableStartSearch
                && layout.backListener != null) {
            return layout.backListener.onBackPressed();
        } else return false;
    }
}
