/*
 * Click listener that closes the web comment activity: it schedules CommentFinishRunnable on the
 * clicked view after the activity's mDelayTime, then hides the soft keyboard for that view's
 * window.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.titan.runtime.Interceptable;

public class CommentKeyboardHideListener implements View.OnClickListener {
    // Titan hot-fix interceptor
    public static Interceptable $ic;
    public final DiscoveryNovelWebCommentActivity activity;

    public CommentKeyboardHideListener(DiscoveryNovelWebCommentActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48205, this, view) != null) {
            return;
        }
        // The finish runs mDelayTime milliseconds later, so it comes after the keyboard hide
        // request below.
        view.postDelayed(new CommentFinishRunnable(this), this.activity.mDelayTime);
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService("input_method");
        // getSystemService can return null; in that case only the delayed finish happens.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
