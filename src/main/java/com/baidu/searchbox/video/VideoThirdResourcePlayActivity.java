/*
 * Light browser activity for third-party video pages: it colours the action bar from the intent,
 * uses a translucent window and exposes a video JavaScript interface to the page under a fixed
 * name. The action bar and interface are set up again for each new intent, and a static launcher
 * starts it with a start URL and slide animations.
 */
package com.baidu.searchbox.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.lightbrowser.LightBrowserWebView;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.webjs.CapiVideoJSInterface;

public class VideoThirdResourcePlayActivity extends LightBrowserActivity {

    public CapiVideoJSInterface mVideoInterface;
    public LightBrowserWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The options menu is turned off before the base class's own creation runs.
        setCreateOptionsMenu(false);
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Runs after super.onCreate because it reads mLightBrowserView, which must be ready by
        // then.
        initVideoJs();
    }

    @Override
    protected void initActionBar() {
        // A colour string such as #FF3366 is parsed; an empty string is skipped, and an
        // unparseable one is caught and logged, leaving the bar colour unchanged. Without the
        // extra, a resource colour with the white title template is used.
        if (getIntent().hasExtra("extra_actionbar_color_str")) {
            String colorStr = getIntent()
                    .getStringExtra("extra_actionbar_color_str");
            if (!TextUtils.isEmpty(colorStr)) {
                try {
                    setActionBarBackgroundColor(Color.parseColor(colorStr));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        } else {
            setActionBarBackgroundColor(getResources().getColor(R.color.video_download_detail_titlebar_bg),
                    BdActionBar.ActionbarTemplate.WHITE_TITLE_TEMPLATE);
        }
    }

    @Override
    protected String getHost() {
        return "VideoThirdResourcePlayActivity";
    }

    private void initVideoJs() {
        mWebView = mLightBrowserView.getLightBrowserWebView();
        mVideoInterface = new CapiVideoJSInterface(this, mWebView.getWebView());
        // Page scripts reach mVideoInterface through the name Bdbox_android_capi_video.
        mWebView.getWebView().addJavascriptInterface(mVideoInterface,"Bdbox_android_capi_video");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initActionBar();
        // Builds a new interface object and registers it again under the same name, replacing the
        // earlier object for that name.
        initVideoJs();
    }

    public static void launchPlayActivity(Context context, String url) {
        Intent intent = new Intent(context, VideoThirdResourcePlayActivity.class);
        // No colour extra is added here, so initActionBar takes the resource-colour branch for
        // pages opened this way.
        intent.putExtra("bdsb_light_start_url", url);
        Utility.startActivitySafely(context, intent);
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
