package com.baidu.browser.lightapp.open;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.baidu.browser.BrowserType;
import com.baidu.browser.sailor.lightapp.BdLightappKernelJsCallback;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.browser.CloseWindowListener;
import com.baidu.searchbox.common.strings.LogContextSource;
import com.baidu.searchbox.lib.BdLightappExAppClient;
import com.baidu.searchbox.lib.LocationManager;
import com.baidu.searchbox.lightbrowser.LightBrowserView;
import com.baidu.searchbox.lightbrowser.LightBrowserWebView;
import com.baidu.searchbox.ng.browser.NgWebView;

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
    /** Finds the device's position for the page; made on first use. */
    public LocationManager mLocationManager;
    /** Hands the next position to the page that asked last. */
    public GeolocationListener mLocationListener;

    /** Request code of the screens (camera, file chooser, recorder) a page opens. */
    private static final int REQUEST_CODE_PAGE_ACTION = 0x5701;

    /** Gives the page's functions the position that was found, or the error. */
    public class GeolocationListener implements LocationManager.LocationListener {
        private final String mSuccessCallback;
        private final String mErrorCallback;

        public GeolocationListener(String successCallback, String errorCallback) {
            mSuccessCallback = successCallback;
            mErrorCallback = errorCallback;
        }

        @Override
        public void onReceiveLocation(LocationManager.LocationInfo locationInfo) {
            mLocationManager.stopListenLocation();
            pageCallback(mSuccessCallback, mErrorCallback).notifyCallback(mSuccessCallback,
                    String.valueOf(LocationJsonUtils.toJson(locationInfo)));
        }

        @Override
        public void onError(int errorCode) {
            mLocationManager.stopListenLocation();
            pageCallback(mSuccessCallback, mErrorCallback).notifyCallback(mErrorCallback,
                    "{\"error\":" + errorCode + "}");
        }
    }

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

    /** The web view of the page under this container's view, if it shows one. */
    private NgWebView getPageWebView() {
        LightBrowserWebView webView = mCurrentLayoutView instanceof LightBrowserView
                ? ((LightBrowserView) mCurrentLayoutView).getLightBrowserWebView() : null;
        return webView != null ? webView.getWebView() : null;
    }

    /** The answer to a page's call, run in the page under this container's view. */
    private BdLightappKernelJsCallback pageCallback(String successCallback, String errorCallback) {
        BdLightappKernelJsCallback callback = new BdLightappKernelJsCallback(successCallback, errorCallback);
        NgWebView webView = getPageWebView();
        if (webView != null) {
            BdLightappExAppClient client = new BdLightappExAppClient(null);
            client.setWebView(webView);
            callback.setCallbackListener(client);
        }
        return callback;
    }

    /** The URL of the page under this container's view (null when none is shown). */
    public String getCurrentUrl() {
        NgWebView webView = getPageWebView();
        return webView != null ? webView.getUrl() : null;
    }

    /** The user let the page know the device's position: it gets the next position found. */
    public void handleGetCurrentPosition(String successCallback, String errorCallback) {
        if (mLocationManager == null) {
            mLocationManager = new LocationManager(AppContextHolder.getAppContext());
        }
        mLocationListener = new GeolocationListener(successCallback, errorCallback);
        mLocationManager.startListenLocation(mLocationListener);
    }

    /** The user refused the page the device's position: its error function is told. */
    public void handlePermissionRefuse(String successCallback, String errorCallback) {
        BdLightappKernelJsCallback callback = pageCallback(successCallback, errorCallback);
        callback.setResult(false);
        callback.notifyResult();
    }

    /** Opens the camera for a photo (or a video when type is "video"). */
    public void startCamera(String type, String successCallback, String errorCallback) {
        startForResult(new Intent("video".equals(type) ? MediaStore.ACTION_VIDEO_CAPTURE
                : MediaStore.ACTION_IMAGE_CAPTURE), successCallback, errorCallback);
    }

    /** Opens the file chooser for files of the MIME type (any file when none is given). */
    public void startChooseFile(String type, String successCallback, String errorCallback) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TextUtils.isEmpty(type) ? "*/*" : type);
        startForResult(intent, successCallback, errorCallback);
    }

    /** Opens the sound recorder; the recording's name goes along as the intent's title. */
    public void startAudioRecord(String originFilename, String successCallback, String errorCallback) {
        Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        intent.putExtra(Intent.EXTRA_TITLE, originFilename);
        startForResult(intent, successCallback, errorCallback);
    }

    /**
     * Opens the screen; its result is for the page's waiting call (handleResult). When no app on the
     * device opens it, the page's error function is told at once.
     */
    private void startForResult(Intent intent, String successCallback, String errorCallback) {
        BdLightappKernelJsCallback callback = pageCallback(successCallback, errorCallback);
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            callback.setResult(false);
            callback.notifyResult();
            return;
        }
        mResultCallback = callback;
        mActivity.startActivityForResult(intent, REQUEST_CODE_PAGE_ACTION);
    }

    /** Lets go of the page's listeners when the activity goes away. */
    public void releaseObj() {
        mCloseWindowListener = null;
        mCurrentLayoutView = null;
        mResultCallback = null;
        mFocused = false;
    }
}
