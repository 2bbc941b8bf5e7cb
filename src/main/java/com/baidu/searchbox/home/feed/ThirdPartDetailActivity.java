/*
 * Light browser screen for third-party detail pages opened from the feed.
 * launchThirdPartDetailActivity starts it with the page URL, and onCreate adds two JavaScript
 * bridges to the web view. Text zoom follows the app font size on each resume and on font change
 * events. UBC logging records the page open, a timed flow from resume to pause, and share menu
 * taps, all with the JSON payload built by getContentString.
 */
package com.baidu.searchbox.home.feed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.baidu.android.common.util.APIUtils;
import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.common.event.AppEvent;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.home.feed.util.FeedDetailCommonJavaScriptInterface;
import com.baidu.searchbox.home.feed.util.FeedDetailJavaScriptInterface;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.lightbrowser.LightBrowserWebView;
import com.baidu.searchbox.share.social.share.SocialShare;
import com.baidu.searchbox.util.FontSizeUtils;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;
import com.baidu.webkit.sdk.WebSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartDetailActivity extends LightBrowserActivity {
    /**
     * Menu item id that onOptionsMenuItemSelected checks to log a share tap.
     */
    public static final int SHARE_MENU_ID = 1;

    public static final String THIRD_PART_NAME = "thirdSide";
    public static final String PAGE_KEY = "page";
    public static final String TAG = "ThirdPartDetailActivity";

    public LightBrowserWebView mWebView;
    /**
     * Timed flow begun in onResume and ended in onPause; null while paused.
     */
    public Flow mFlow;
    public FeedDetailCommonJavaScriptInterface mFeedDetailCommonJavaScriptInterface;
    public FeedDetailJavaScriptInterface mFeedDetailJavaScriptInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Placed after super.onCreate, as it reads the web view from mLightBrowserView.
        initFeedDetailJS();
        UBC.onEvent("71", getContentString());
        setEnableSliding(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SocialShare.getInstance(this).setOrientation(newConfig.orientation);
    }

    public static void launchThirdPartDetailActivity(Context context, String url) {
        Intent activity = new Intent(context, ThirdPartDetailActivity.class);
        activity.putExtra("bdsb_light_start_url", url);
        activity.putExtra("bdsb_append_param", true);
        Utility.startActivitySafely(context, activity);
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }


    private void initFeedDetailJS() {
        mWebView = mLightBrowserView.getLightBrowserWebView();
        mFeedDetailCommonJavaScriptInterface = new FeedDetailCommonJavaScriptInterface(ThirdPartDetailActivity.this, mWebView);
        mFeedDetailJavaScriptInterface = new FeedDetailJavaScriptInterface(ThirdPartDetailActivity.this, mWebView);
        // Both bridges wrap this activity and the same web view, and page scripts reach them as
        // Bdbox_android_feed and Bdbox_android_net.
        mWebView.getWebView().addJavascriptInterface(mFeedDetailJavaScriptInterface, "Bdbox_android_feed");
        mWebView.getWebView().addJavascriptInterface(mFeedDetailCommonJavaScriptInterface, "Bdbox_android_net");
    }

    @Override
    protected String getHost() {
        return TAG;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFlow = UBC.beginFlow("65");
        // Reapplied on every resume, so a font size changed elsewhere takes effect when the page
        // returns to the front.
        setFontSize(mWebView.getWebView());
    }

    @Override
    public void onEvent(AppEvent event) {
        // type 1: font size changed
        if (event.type == 1) {
            setFontSize(mWebView.getWebView());
        }
    }

    /**
     * Maps the app font level to web text size. When APIUtils.hasICS() is true, setTextZoom takes
     * a percentage, so level 0 gives 89% and level 2 gives 106%. Otherwise only the three
     * ZoomDensity steps exist, so levels 2 and 3 both map to CLOSE. A level outside 0 to 3 leaves
     * the current setting unchanged.
     */
    private void setFontSize(BdSailorWebView bdSailorWebView) {
        final int fontLevel = FontSizeUtils.getFontSize(getApplicationContext());
        if (fontLevel == 0) {
            if (APIUtils.hasICS()) {
                bdSailorWebView.getSettings().setTextZoom(89);
            } else {
                bdSailorWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            }
        } else if (fontLevel == 1) {
            if (APIUtils.hasICS()) {
                bdSailorWebView.getSettings().setTextZoom(100);
            } else {
                bdSailorWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            }
        } else if (fontLevel == 2) {
            if (APIUtils.hasICS()) {
                bdSailorWebView.getSettings().setTextZoom(106);
            } else {
                bdSailorWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
            }
        } else if (fontLevel == 3) {
            if (APIUtils.hasICS()) {
                bdSailorWebView.getSettings().setTextZoom(113);
            } else {
                bdSailorWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mFlow != null) {
            // The flow ends with the same payload as the open event and is then nulled, so a
            // second onPause does not end it again.
            mFlow.setValueWithDuration(getContentString());
            mFlow.end();
            mFlow = null;
        }
    }

    @Override
    protected void onOptionsMenuItemSelected(ExtMenuItem menuItem) {
        super.onOptionsMenuItemSelected(menuItem);
        if (menuItem.getItemId() == SHARE_MENU_ID) {
            UBC.onEvent("66", getContentString());
        }
    }

    /**
     * Builds the shared log payload: a JSON object with page set to thirdSide, session_id from the
     * feed session, and click_id from its token. A JSONException is only printed, so the string
     * returned may lack the keys after the failing put.
     */
    private String getContentString() {
        JSONObject object = new JSONObject();
        try {
            object.put(PAGE_KEY, THIRD_PART_NAME);
            object.put("session_id", FeedSessionManager.getInstance().getSessionId());
            object.put("click_id", FeedSessionManager.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    protected int getToolBarStyle() {
        return 3;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 6;
    }
}
