package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.R;

/**
 * The empty view for a page that failed to load for want of network: the network icon, its title
 * and a reload button.
 */
public class NetworkErrorView extends CommonEmptyView {
    /** updateUI mode for night colours; 0 is day. */
    private static final int MODE_NIGHT = 2;
    private boolean mNight;

    public NetworkErrorView(Context context) {
        this(context, null);
    }

    public NetworkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIcon(R.drawable.empty_icon_network);
        setTitle(R.string.common_emptyview_detail_text);
        setButtonText(R.string.common_emptyview_refresh_text);
    }

    /** Applies the colours of mode: 2 for night, any other value for day. */
    public void updateUI(int mode) {
        mNight = mode == MODE_NIGHT;
        setPageResources();
    }

    public boolean isNight() {
        return mNight;
    }

    public void setReloadClickListener(View.OnClickListener listener) {
        setTextButtonClickListener(listener);
    }

    /** Restores the icon to its drawable's own size. */
    public void resetIconWidthAndHeight() {
        ViewGroup.LayoutParams params = mIcon.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mIcon.setLayoutParams(params);
    }

    /** Puts view in the bottom area; a tap on it calls listener. */
    public void setBottomLayout(View.OnClickListener listener, View view, ViewGroup.LayoutParams params) {
        mBottomLayout.removeAllViews();
        if (view != null) {
            view.setOnClickListener(listener);
            mBottomLayout.addView(view, params);
        }
    }

    /** Tells the event bus that an error view was shown (message 1, a common error view). */
    public static void postErrorViewShowEvent(View errorView) {
        RxBus.post(new ErrorViewEvent(1, 1, errorView));
    }

    /** An error view event: messageId 1 is "shown"; viewType 1 is a common view, 2 a web page's. */
    public static class ErrorViewEvent {
        public final int messageId;
        public final int viewType;
        public final Object obj;

        public ErrorViewEvent(int messageId, int viewType, Object obj) {
            this.messageId = messageId;
            this.viewType = viewType;
            this.obj = obj;
        }
    }
}
