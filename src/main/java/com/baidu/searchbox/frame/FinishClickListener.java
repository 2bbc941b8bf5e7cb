/*
 * Click handler that closes the search frame by calling its finish method; the call is skipped
 * only when the static $ic interceptor returns a non-null result.
 */
package com.baidu.searchbox.frame;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class FinishClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final SearchFrameBase searchFrame;

    public FinishClickListener(SearchFrameBase searchFrameBase) {
        this.searchFrame = searchFrameBase;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17971, this, view) == null) {
            this.searchFrame.finish();
        }
    }
}
