/*
 * Click listener that does not act on the click itself. It posts a ClickPostRunnable through
 * MainActivity.post, so requestStartup(null) runs from that posted runnable instead of inside
 * onClick.
 */
package com.baidu.searchbox;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class PostClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final MainActivity activity;

    public PostClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9531, this, v) != null) {
            return;
        }
        this.activity.post(new ClickPostRunnable(this));
    }
}
