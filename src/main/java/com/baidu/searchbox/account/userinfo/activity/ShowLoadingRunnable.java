/*
 * Shows a loading overlay with a given message on the web activity. The overlay is created on the
 * first run and reused afterwards. The LoadingView is kept in the activity's mActionLoadingView
 * field, so every run on the same activity shares one instance.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.android.ext.widget.LoadingView;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class ShowLoadingRunnable implements Runnable {
    public static Interceptable $ic;

    public final AccountUserInfoWebActivity activity;
    /**
     * String resource id shown as the loading message.
     */
    public final int msgResId;

    public ShowLoadingRunnable(AccountUserInfoWebActivity activity, int msgResId) {
        this.activity = activity;
        this.msgResId = msgResId;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(38155, this) != null) {
            return;
        }
        // Only the first run builds and attaches the view; later runs skip straight to setting the
        // message.
        if (activity.mActionLoadingView == null) {
            activity.mActionLoadingView = new LoadingView(activity);
            FrameLayout rootView = (FrameLayout) activity.findViewById(R.id.rootview);
            // Without a root FrameLayout the view is created but not attached, and the message and
            // visibility calls below still run on it.
            if (rootView != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                rootView.addView(activity.mActionLoadingView, params);
                activity.mActionLoadingView.setVisibility(View.VISIBLE);
            }
        }
        // Runs on every call, so a reused overlay gets the new message and becomes visible again
        // after being hidden.
        activity.mActionLoadingView.setMsg(msgResId);
        activity.mActionLoadingView.setVisibility(View.VISIBLE);
    }
}
