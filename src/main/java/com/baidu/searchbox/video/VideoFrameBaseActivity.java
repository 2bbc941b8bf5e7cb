/*
 * Adds the video-page layer on top of the light browser screen: after the parent sets up its view,
 * it registers a CapiVideoJSInterface on the web view under the name "Bdbox_android_capi_video",
 * and registers it again whenever a new intent arrives. Key presses go through keyDown, which lets
 * the video player claim them first and otherwise turns the back key into web history navigation.
 * Each resume asks the page to refresh favorite state through a JavaScript callback, each pause
 * calls the endFlow hook, and two action strings are read once from synced configuration.
 */
package com.baidu.searchbox.video;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;

import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.lightbrowser.LightBrowserWebView;
import com.baidu.searchbox.net.ConfigSyncManager;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.play.VideoPlayUtil;
import com.baidu.searchbox.video.webjs.CapiVideoJSInterface;

/**
 * This class responsible for proving webview's basic functions for video frame
 * and it is a base class of the video frame activities.
 *
 */
public class VideoFrameBaseActivity extends LightBrowserActivity {

    public static final String SYNC_FAVORITE_STATUS_JS_NAME = "window.syncCallback";

    public LightBrowserWebView mWebView;

    public CapiVideoJSInterface mVideoInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both are set before super.onCreate, so they are already in place while the parent class
        // runs its own creation.
        setCreateOptionsMenu(false);
        setIsShowCloseView(false);
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Must follow super.onCreate, because initVideoJs dereferences mLightBrowserView and its
        // web view.
        initVideoJs();
        setBackArrowIsActivityFinish();
    }

    @Override
    protected void initActionBar() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initActionBar();
        // Creates a fresh interface object and registers it under the same JavaScript name,
        // replacing the previous mVideoInterface.
        initVideoJs();
        setBackArrowIsActivityFinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyDown gets the first say; only keys it does not consume reach the parent handler.
        if (keyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With an empty extra this loads "javascript:window.syncCallback('')" in the page.
        this.onJsCallback(SYNC_FAVORITE_STATUS_JS_NAME, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A no-op here; subclasses that override startFlow and endFlow close their flow on every
        // pause.
        endFlow();
    }

    @Override
    protected void onDestroy() {
        // Null only if initVideoJs never ran; the plugin dialog is dismissed while the activity is
        // still alive, before super.onDestroy.
        if (mVideoInterface != null) {
            mVideoInterface.dismissVideoPluginDialogIfNeeded();
        }
        super.onDestroy();
    }

    protected void startFlow(String flowId, String key) {

    }

    protected void endFlow() {

    }

    /**
     * Handles a key press; the back key makes the webview go back.
     * @param keyCode    the key code
     * @param keyEvent   the key event
     * @return true if the key was consumed
     */
    @Override
    public boolean keyDown(int keyCode, KeyEvent keyEvent) {
        // While the player reports itself ready for this key code, every key is consumed here;
        // otherwise only back is consumed, by stepping the web view back.
        if (!VideoPlayUtil.isPlayerStateReady(keyCode)) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                webviewGoBack();
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * call js to sync the favorite status
     * @param cbName the pre-defined win property
     * @param extra  the params need to pass to js
     */
    public final void onJsCallback(final String cbName, final String extra) {
        // Does nothing until initVideoJs has set mWebView; the script itself is loaded on the UI
        // thread.
        if (mWebView != null) {
            Utility.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mWebView.loadUrl("javascript:" + cbName + "('" + extra + "')");
                }
            });
        }
    }

    private void initVideoJs() {
        mWebView = mLightBrowserView.getLightBrowserWebView();
        mVideoInterface = new CapiVideoJSInterface(this, mWebView.getWebView());
        mWebView.getWebView().addJavascriptInterface(mVideoInterface, "Bdbox_android_capi_video");
    }

    @Override
    protected String getHost() {
        return "VideoFrameBaseActivity";
    }

    private static class ActionConfig {

        /**
         * Static fields are filled once, when ActionConfig is first used, so later configuration
         * changes are not picked up by this process.
         */
        public static final String homeButtonAction = ConfigSyncManager
                .getString(
                        "config_preferkey_video_home_button_action",
                        "{\"intent\": \"intent:#Intent;S.bdsb_light_start_url=http%3A%2F%2Fmedia.example%2F;B.bdsb_append_param=true;i.extra_actionbar_color_id=-13421773;end\",\"class\": \"com.baidu.searchbox.video.VideoHomeActivity\",\"min_v\": \"16787968\",\"mode\": \"0\"}");
        public static final String searchButtonAction = ConfigSyncManager
                .getString(
                        "config_preferkey_video_search_button_action",
                        "{\"intent\": \"intent:#Intent;S.bdsb_light_start_url=http%3A%2F%2Fmedia.example%2Fplatapi%2Fsearch;B.bdsb_append_param=true;i.extra_actionbar_color_id=-13421773;end\",\"class\": \"com.baidu.searchbox.video.VideoSearchActivity\",\"min_v\": \"16787968\",\"mode\": \"0\"}");

        private static String getHomeAction() {
            return homeButtonAction;
        }

        private static String getSearchAction() {
            return searchButtonAction;
        }
    }

    public final String getHomeAction() {
        return ActionConfig.getHomeAction();
    }

    public final String getSearchAction() {
        return ActionConfig.getSearchAction();
    }

}
