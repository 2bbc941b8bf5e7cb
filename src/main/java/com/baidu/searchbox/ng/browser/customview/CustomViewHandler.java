package com.baidu.searchbox.ng.browser.customview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.webkit.sdk.WebChromeClient;

/**
 * Shows a page's full-screen view (such as a playing video) over the whole activity, in the
 * orientation the page asked for, and puts things back when it is hidden.
 */
public class CustomViewHandler {
    private final Context mContext;
    private FrameLayout mFullscreenContainer;
    private WebChromeClient.CustomViewCallback mCallback;
    private int mOriginalOrientation;

    public CustomViewHandler(Context context) {
        mContext = context;
    }

    public void showCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        if (!(mContext instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) mContext;
        if (isCustomViewShowing()) {
            callback.onCustomViewHidden();
            return;
        }
        mOriginalOrientation = activity.getRequestedOrientation();
        mFullscreenContainer = new FrameLayout(activity);
        mFullscreenContainer.setBackgroundColor(0xff000000);
        mFullscreenContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mFullscreenContainer,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mCallback = callback;
        activity.setRequestedOrientation(requestedOrientation);
    }

    public void hideCustomView() {
        if (!isCustomViewShowing()) {
            return;
        }
        Activity activity = (Activity) mContext;
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(mFullscreenContainer);
        mFullscreenContainer = null;
        activity.setRequestedOrientation(mOriginalOrientation);
        if (mCallback != null) {
            mCallback.onCustomViewHidden();
            mCallback = null;
        }
    }

    public boolean isCustomViewShowing() {
        return mFullscreenContainer != null;
    }
}
