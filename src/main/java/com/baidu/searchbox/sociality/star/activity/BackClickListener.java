/*
 * Click listener that closes its StarBrowserBaseActivity through onBackClose. setBackArrowFinish
 * installs it on the action bar's left zone. When $ic returns a non-null result, the close is
 * skipped.
 */
package com.baidu.searchbox.sociality.star.activity;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class BackClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final StarBrowserBaseActivity activity;

    public BackClickListener(StarBrowserBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47969, this, v) == null) {
            this.activity.onBackClose();
        }
    }
}
