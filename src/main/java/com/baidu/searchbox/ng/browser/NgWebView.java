package com.baidu.searchbox.ng.browser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ng.browser.explore.BdExplorePopView;

import org.json.JSONObject;

/**
 * The web view of the main browser page. Its host sees the touch, key and scroll events first,
 * may veto going back, and gets the text selection menu (copy, search) when the engine reports a
 * selection.
 */
public class NgWebView extends BaseWebView {

    /** Sees the view's events before the view handles them. */
    public interface OnCommonEventHandler {
        boolean dispatchTouchEvent(MotionEvent event);

        boolean onTouchEvent(MotionEvent event);

        boolean onKeyDown(int keyCode, KeyEvent event);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /** Decides whether going back is possible, and hears when it happens. */
    public interface OnWebViewHookHandler {
        boolean hookCanGoBack(boolean canGoBack);

        void hookGoBack();
    }

    private OnCommonEventHandler mCommonEventHandler;
    private OnWebViewHookHandler mHookHandler;
    private BdExplorePopView.PopupWindowListener mPopupWindowListener;
    private BdExplorePopView mPopView;
    /** The object that wraps this view for its page (a light browser's web view), if any. */
    private Object mNgWebViewHolder;

    public NgWebView(Context context) {
        super(context);
    }

    public void setNgWebViewHolder(Object holder) {
        mNgWebViewHolder = holder;
    }

    public Object getNgWebViewHolder() {
        return mNgWebViewHolder;
    }

    public void setOnCommonEventHandler(OnCommonEventHandler handler) {
        mCommonEventHandler = handler;
    }

    public void setOnWebViewHookHandler(OnWebViewHookHandler handler) {
        mHookHandler = handler;
    }

    public void setPopupWindowListener(BdExplorePopView.PopupWindowListener listener) {
        mPopupWindowListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mCommonEventHandler != null && mCommonEventHandler.dispatchTouchEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCommonEventHandler != null && mCommonEventHandler.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mCommonEventHandler != null && mCommonEventHandler.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mCommonEventHandler != null) {
            mCommonEventHandler.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean canGoBack() {
        boolean canGoBack = super.canGoBack();
        return mHookHandler != null ? mHookHandler.hookCanGoBack(canGoBack) : canGoBack;
    }

    @Override
    public void goBack() {
        if (mHookHandler != null) {
            mHookHandler.hookGoBack();
        }
        super.goBack();
    }

    /**
     * Shows the selection bubble for the selected keyword at the selection point (view
     * coordinates plus the page offsets).
     */
    public void updateAndShowPopupWindow(int offsetX, int offsetY, int selectX, int selectY, String keyword,
                                         boolean animate) {
        if (mPopView == null) {
            mPopView = (BdExplorePopView) LayoutInflater.from(getContext()).inflate(R.layout.browser_copy_search_view, this, false);
            mPopView.setEventListener(mPopupWindowListener);
            addView(mPopView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        mPopView.setContent(keyword);
        mPopView.setPopX(selectX + offsetX);
        mPopView.setPopY(selectY + offsetY);
        mPopView.setX(mPopView.getPopX());
        mPopView.setY(mPopView.getPopY());
        mPopView.setVisibility(VISIBLE);
    }

    public void hidePopWindow() {
        if (mPopView != null) {
            mPopView.setVisibility(GONE);
        }
    }

    /** Whether the selection bubble is showing. */
    public boolean checkPopMenuStatus() {
        return mPopView != null && mPopView.getVisibility() == VISIBLE;
    }

    /** Ends the text selection: the menu goes and the page drops its selection. */
    public void doSelectionCancel() {
        hidePopWindow();
        evaluateJavascript("window.getSelection && window.getSelection().removeAllRanges();", null);
    }

    public void onNightModeChanged(boolean nightMode) {
        if (getCurrentWebView() != null) {
            getCurrentWebView().setBackgroundColor(nightMode ? 0xff191919 : 0xffffffff);
        }
    }

    /** Answers a page's scheme: calls the page's callback function with the result. */
    public void handleSchemeDispatchCallback(String callback, String result) {
        if (callback == null || callback.length() == 0) {
            return;
        }
        evaluateJavascript(callback + "(" + JSONObject.quote(result == null ? "" : result) + ");", null);
    }
}
