package com.baidu.browser.lightapp.open;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.baidu.browser.BrowserType;
import com.baidu.browser.sailor.lightapp.BdLightappKernelJsCallback;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.browser.CloseWindowListener;
import com.baidu.searchbox.common.strings.LogContextSource;

/**
 * The native abilities (share, location, camera, audio, files) that a light app page in one
 * activity may use. {@link WebappContainerManager} keeps one per activity and knows which is in
 * front.
 */
public class WebappAblityContainer {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /** Told how a share that a page started ended. */
    public interface ShareResultListener {
        void onShareSucc();

        void onShareFail();
    }

    /** A page's view that can watch for the soft keyboard closing over it. */
    public interface ProvideKeyboardListenerInterface {
        void setNeedKeyboardListen(boolean flag);
    }

    private final FragmentActivity mActivity;
    public String mAppId;
    public BrowserType mBrowserType;
    public CloseWindowListener mCloseWindowListener;
    private boolean mFocused;
    /** The view that shows the light app page, under which native panels open. */
    public View mCurrentLayoutView;
    /** The page's log context, which the abilities' statistics carry. */
    public LogContextSource mReuseLogContext;
    /** The page's call that waits for the result of a plugin or a screen, if any. */
    public BdLightappKernelJsCallback mResultCallback;

    public WebappAblityContainer(FragmentActivity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public void setBrowserType(BrowserType browserType) {
        mBrowserType = browserType;
    }

    public void setCurrentLayoutview(View view) {
        mCurrentLayoutView = view;
    }

    /** Sets the page's log context; returns this container, to be handed to the web view. */
    public WebappAblityContainer setReuseLogContext(LogContextSource logContext) {
        mReuseLogContext = logContext;
        return this;
    }

    public void setCloseWindowListener(CloseWindowListener listener) {
        mCloseWindowListener = listener;
    }

    /** Whether this container's activity is the one in front. */
    public boolean isForeground() {
        return mFocused;
    }

    public void setFocusable(boolean focused) {
        mFocused = focused;
    }

    /** Whether the permission still has to be asked for. */
    public boolean needRequestPermission(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission)
                != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The soft keyboard over the page closed (the page's view ends at posY again): the watch that
     * the page's view keeps for it ends.
     */
    public void onKeyboardPosChange(int posY) {
        if (DEBUG) {
            android.util.Log.d("WebappAblityContainer", "keyboard closed, view bottom " + posY);
        }
        if (mCurrentLayoutView instanceof ProvideKeyboardListenerInterface) {
            ((ProvideKeyboardListenerInterface) mCurrentLayoutView).setNeedKeyboardListen(false);
        }
    }

    /**
     * Answers the page's waiting call with a plugin's or a screen's result: code 0 reaches its
     * success function, any other code its error function, with the result under "data". With no
     * call waiting the result is dropped.
     */
    public void handleResult(int code, String result, boolean isFromPlugin) {
        BdLightappKernelJsCallback callback = mResultCallback;
        if (DEBUG) {
            android.util.Log.d("WebappAblityContainer", "result " + code + " from "
                    + (isFromPlugin ? "plugin" : "screen") + ": " + result);
        }
        if (callback != null) {
            mResultCallback = null;
            callback.setResult(code == 0);
            callback.addField("data", result);
            callback.notifyResult();
        }
    }

    /** Lets go of the page's listeners when the activity goes away. */
    public void releaseObj() {
        mCloseWindowListener = null;
        mCurrentLayoutView = null;
        mResultCallback = null;
        mFocused = false;
    }
}
