/*
 * Hosts a short-video detail screen: a web page that can ask native code to play a video in a
 * holder over the page's top area, with page and player kept in step. In onCreate, flags and ids
 * come from the launch intent, the hybrid engine is started with mMainHandler, and the web view
 * gets its JS bridges before onClientReady lets queued messages through to handleMessage.
 * Page-driven playback arrives through JSPlayCallback and shortVideoJSPlay, which post tasks that
 * end in playVideo; PlayerCallbackImpl turns player events back into JavaScript calls using the
 * names stored in mJSCallbacks. The lifecycle methods pause, resume and tear down the player
 * through destroyShortVideo, and they close the analytics flows. Several fields are public so that
 * helper tasks and listeners built with this activity can read and change its state.
 */
package com.baidu.searchbox.home.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.card.prefs.CardPrefs;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.bubble.FeedBubbleHelper;
import com.baidu.searchbox.feed.hybrid.CloudHybridEngine;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.home.PerformanceFlowUtil;
import com.baidu.searchbox.home.feed.util.FeedDetailJavaScriptInterface;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.share.social.share.SocialShare;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.util.FontSizeUtils;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.speedlog.SpeedLogManager;
import com.baidu.searchbox.util.speedlog.SpeedLogger;
import com.baidu.searchbox.video.VideoFrameBaseActivity;
import com.baidu.searchbox.video.download.VGetDownUrlJSInterface;
import com.baidu.searchbox.video.pageplay.BdVideoPlayerProxy;
import com.baidu.searchbox.video.play.VideoPlayConfig;
import com.baidu.searchbox.video.play.VideoPlayUtil;
import com.baidu.searchbox.video.videoplayer.control.VideoControl;
import com.baidu.searchbox.video.videoplayer.player.BVideoPlayer;
import com.baidu.searchbox.video.videoplayer.stats.PlayerEventListener;
import com.baidu.searchbox.video.videoplayer.utils.VideoStatistics;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;
import com.baidu.searchbox.xsearch.UserSubscribeJavaScriptInterface;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so that messages sent to mMainHandler, including those from the
 * hybrid engine, reach handleMessage. It also implements CallbackHandler so that scheme dispatch
 * replies come back through handleSchemeDispatchCallback and can be forwarded to the web view.
 */
public class ShortVideoDetailActivity extends VideoFrameBaseActivity implements Handler.Callback, CallbackHandler {
    public static final String TAG = "SvDetailActivity";
    public static final String SHORT_VIDEO_NAME = "shortVideo";
    public static final String CONTENT_KEY = "duration";
    public static final String PAGE_KEY = "page";
    public static final String SHORT_VIDEO = "short_video";
    public static final String INTENT_VIDEO_INFO = "video_info";
    public static final String KEY_CH_SOURCE = "ch_source";
    public static final String CH_SOURCE_DEFAULT = "no_ch";
    public static final String KEY_H5_URL = "h5_url";
    public static final String KEY_VTYPE = "vType";
    public static final String KEY_FULL_SCREEN = "key_full_screen";
    public static final String FULL_SCREEN_SP_NAME = "full_screen";
    public static final String KEY_CONTEXT = "context";
    public static final String FEED_NID = "nid";
    public static final int KEY_VIDEO_URL = 0;
    public static final String VIDEO_WIFI = "true";
    public static final String VIDEO_NO_WIFI = "false";
    public static final String START = "onstart";
    public static final String PAUSE = "onpause";
    public static final String RESUME = "onresume";
    public static final String END = "onend";
    public static final String ABORT = "onabort";
    public static final String ERROR = "onerror";
    public static final String LOAD_START = "onload_start";
    public static final String LOAD_FINISH = "onload_finish";
    public static final String NET_CHANGE = "onnet_change";
    public static final String TOOLBAR_CLICK = "ontoolbar_click";
    public static final String PLAY_NEXT = "play_next";
    public static final String UBC_VIDEO_LENGTH = "length";
    public static final String UBC_VIDEO_CURRENT_POSITION = "currentPosition";
    public static final String UBC_VIDEO_URL = "url";
    public static final String UBC_VIDEO_FROM = "from";
    public static final String UBC_FEED_VIDEO_WIFI = "wifi";
    public static final String UBC_VIDEO_SLOW_RATE = "slowRate";
    public static final String UBC_VIDEO_SOURCE_IP = "serverAddress";
    public static final String UBC_VIDEO_DOWNLOAD_SPEED = "downloadSpeed";
    public static final String UBC_VIDEO_STALL_RATE = "stallRate";
    public static final String UBC_VIDEO_NID = "nid";
    public static final String FILE_SCHEME = "file://";
    public static final int VIDEO_DETAL_HEIGHT = 2;
    public static final int DEFAULT_DOWNLOAD_SPEED = -1;
    /**
     * One instance is created per activity and handed to mVideoInterface in
     * setShortVideoJSCallback, so it only receives page requests when mVideoInterface already
     * exists at that point.
     */
    public JSPlayCallback mShortVideoJSPlayCallback = new JSPlayCallback();
    public FrameLayout mVideoHolder;
    public BdVideoPlayerProxy mBdVideoPlayerProxy;
    public boolean mVideoStartByJS;
    /**
     * Maps event names such as "onstart" or "onpause" to the JavaScript function names to call;
     * loadJSCallback only reads it, and an event with no entry is dropped without error.
     */
    public JSONObject mJSCallbacks = new JSONObject();
    /**
     * While true, destroyShortVideo and initPlayer skip unregistering and registering
     * mNetworkManager, so the connectivity receiver only takes part once this switch is false.
     */
    public boolean mNetToastSwitch = true;
    public boolean mIsCanShowMore;
    public NetworkChangeReceiver mNetworkManager;
    public ImageView mMoreIcon;
    public boolean mPlayWithWifi;
    public String mUrl;
    public String mVideoSourceIP;
    public VGetDownUrlJSInterface mVGetDownUrlJSInterface;
    public UserSubscribeJavaScriptInterface mUserSubscribeJavaScriptInterface;
    public FeedDetailJavaScriptInterface mFeedDetailJavaScriptInterface;
    public String mH5Url;
    public String mUBCMonitorInfo;
    /**
     * Starts empty so that initContextString leaves mContextNid at "-1" when the intent has no
     * context extra; it is also put as-is into every content string built by getContentString.
     */
    public String mContextJsonStr = "";
    /**
     * Set in onResume and cleared in onPause; shouldResumeOrPausePlayer checks it so a focus gain
     * on a paused screen does not restart the player.
     */
    public boolean mIsActivityOnResume;
    /**
     * Set when focus is lost while the share panel shows, and cleared once the player is resumed
     * after focus comes back.
     */
    public boolean mIsNeedResumePlayer;
    /**
     * Makes the landing-page performance flow end at most once: onPrepared or onPause, whichever
     * runs first, ends it and sets this flag.
     */
    public boolean mHasCloseUbcFlow;
    public String mVType;
    public String mChSource;
    public String mVid;
    public int mVideoDuration;
    public int mCurrentPosition;
    public String mPlayMode;
    /**
     * Stays "-1" unless the context JSON has an "nid" string. It is passed to the hybrid engine
     * and to the performance flows, and it goes into play reports when the intent carries an "nid"
     * extra.
     */
    public String mContextNid = "-1";
    public boolean mHasSpeedSlow;
    /**
     * Holds -1 until the player reports event 909 through onPlayerSizeChanged, so the speed report
     * can send -1 when no speed sample arrived.
     */
    public int mFirstPeriodSpeed = DEFAULT_DOWNLOAD_SPEED;
    public boolean isHasStartPlay;   //短视频是否开始播放
    /**
     * 1 turns on fullscreen window handling, but only when supportFullscreen also allows it. The
     * value comes from the video_info JSON when that extra is present, and otherwise from the
     * value saved by the last launch.
     */
    public int mFullScreen;
    public String mErrorInfo;

    //本地hybrid相关
    public boolean mClientIsReady = false;  //webview client就绪标识
    public Message mPendingClientCoreMessage;  //保存webview client未就绪就收到的消息
    public String fontSizeParam = "fontSize";
    /**
     * Bound to the main looper, with this activity as its callback, so that messages sent from
     * other threads are handled on the UI thread.
     */
    public final Handler mMainHandler = new Handler(Looper.getMainLooper(), this);
    public boolean isShouldShowMore;
    public boolean isFeedBubbleShow;
    /**
     * Started in each onResume and ended in onPause with the content string, so each visible
     * period is reported as one timed flow.
     */
    public Flow mFlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Speed-log stages 1, 2 and 3 bracket the work before super.onCreate, the base setup and
        // this class's setup; getLogger is checked each time because it may return null.
        if (SpeedLogManager.getLogger(this) != null) {
            SpeedLogManager.getLogger(this).setStage(1);
        }
        PerformanceFlowUtil.addEvent("1");

        String videoInfo = null;

        Intent intent = ShortVideoDetailActivity.this.getIntent();
        if (intent != null) {
            videoInfo = intent.getStringExtra(INTENT_VIDEO_INFO);
            mChSource = intent.getStringExtra(KEY_CH_SOURCE);
            mH5Url = intent.getStringExtra(KEY_H5_URL);
            mVType = intent.getStringExtra(KEY_VTYPE);
        }

        // Must run before the hybrid engine is prepared, because mContextNid is passed to it a few
        // lines below.
        initContextString();

        CardPrefs cardPrefs = CardPrefs.getInstance(AppContextHolder.getAppContext(), FULL_SCREEN_SP_NAME);
        // When present, the intent's fullscreen value is saved to prefs, so a later launch without
        // video_info reuses it. If the JSON fails to parse, mFullScreen stays 0 and nothing is
        // saved.
        if (!TextUtils.isEmpty(videoInfo)) {
            try {
                JSONObject json = new JSONObject(videoInfo);
                mFullScreen = json.optInt(FULL_SCREEN_SP_NAME, 0);
                cardPrefs.putInt(KEY_FULL_SCREEN, mFullScreen);
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }

        } else {
            mFullScreen = cardPrefs.getInt(KEY_FULL_SCREEN, 0);
        }

        // The flags are set before super.onCreate builds the content, so the first layout already
        // uses the whole screen.
        if (mFullScreen == 1 && supportFullscreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

        mNeedAppendPublicParam = true;
        Map<String, String> mapTokenValue = new HashMap<String, String>();
        // Each placeholder token in cloud hybrid content is mapped to a value known on the device:
        // the uid, the font size, and "nightmode" or an empty string depending on night mode.
        mapTokenValue.put("{#baiduboxapp://utils?action=getCuid#}", UrlProcessor.getInstance(this).getUid());
        mapTokenValue.put("{#baiduboxapp://utils?action=getGlobalFontSize#}", String.valueOf(FontSizeUtils.getFontSize(this)));
        mapTokenValue.put("{#baiduboxapp://v16/theme/getNightMode#}", NightModeHelper.isNightMode() ? "nightmode" : "");
        // The engine is given mMainHandler, and its results arrive as messages 1, 2 or 3. Any that
        // arrive before onClientReady runs are kept as a pending message by handleMessage.
        CloudHybridEngine.getInstance().init(this, mMainHandler, mapTokenValue).prepareCloudHybrid(mContextNid, mChH5Url);
        // The web view (mWebView, mLightBrowserView) is used only after this call, so everything
        // from here on depends on the base class having built it.
        super.onCreate(savedInstanceState);

        if (SpeedLogManager.getLogger(this) != null) {
            SpeedLogManager.getLogger(this).setStage(2);
        }
        PerformanceFlowUtil.addEvent("2");

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        initActionBarBg();
        initJSInterface();
        initBusinessListener();
        //disable overscroll
        disableWebViewOverScroll();
        // Must follow super.onCreate, since mVideoInterface is checked for null and the callback
        // is only set if it already exists.
        setShortVideoJSCallback();
        final String regex = "^(https|http)://m.iqiyi.com/baidu/";
        setUrlRegex(regex);
        // Lets media on the page start without a user tap, which page-started playback needs.
        mWebView.getWebView().getSettings().setMediaPlaybackRequiresUserGesture(false);

        // Runs after the JS interfaces and callbacks are installed, so a hybrid message held back
        // earlier is handled only once the page can be loaded.
        onClientReady();

        // Reports the page-open event with the same content JSON that onPause later attaches to
        // the flow.
        UBC.onEvent("71", getContentString());

        mLightBrowserView.setCallbackHandler(this);

        if (SpeedLogManager.getLogger(this) != null) {
            SpeedLogManager.getLogger(this).setStage(3);
        }
        PerformanceFlowUtil.addEvent("3");

        // The more icon is created before any video holder, so initViewHolder can bring it back to
        // the front after adding the holder.
        initMoreIcon();
        enableSliding();
        initToolbarClickCallBack();

        // Depends on mUnitedSchemeVideoLotteryDispatcher from the base class; if that is null,
        // "getPlayProgress" stays unregistered.
        addPlaytimeJsInterface();
    }

    private void initToolbarClickCallBack() {
        setOnCommonToolItemClickListener(new ToolbarClickListener(this));
    }

    /**
     * Returns false for exactly one brand and model pair; every fullscreen flag change in this
     * class is gated on it.
     */
    private boolean supportFullscreen() {
        return !("Xiaomi".equals(Build.BRAND) && "MIX".equals(Build.MODEL));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * An empty or unparsable colour string leaves the action bar colour unchanged;
     * Color.parseColor throws IllegalArgumentException for bad input, and that exception is caught
     * here.
     */
    private void initActionBarBg() {
        if (getIntent().hasExtra("extra_actionbar_color_str")) {
            String color = getIntent().getStringExtra("extra_actionbar_color_str");
            if (!TextUtils.isEmpty(color)) {
                try {
                    setActionBarBackgroundColor(Color.parseColor(color));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads "nid" with getString, so a context JSON without that key throws, the exception is
     * caught, and mContextNid stays "-1".
     */
    private void initContextString() {
        if (getIntent().hasExtra(KEY_CONTEXT)) {
            mContextJsonStr = getIntent().getStringExtra(KEY_CONTEXT);
        }

        if (!TextUtils.isEmpty(mContextJsonStr)) {
            try {
                JSONObject json = new JSONObject(mContextJsonStr);
                mContextNid = json.getString(FEED_NID);
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the same video_info extra as onCreate and fills the integer-keyed map that playVideo
     * and the player proxy take. Key 0 (KEY_VIDEO_URL) is read back in playVideo as mUrl.
     */
    private void startVideoPlay() {
        String videoInfo = getIntent().getStringExtra(INTENT_VIDEO_INFO);
        if (!TextUtils.isEmpty(videoInfo)) {
            try {
                HashMap<Integer, String> shortVideoData = new HashMap<Integer, String>();
                JSONObject json = new JSONObject(videoInfo);
                String videoUrl = json.optString("videoUrl");
                String h5Url = json.optString("pageUrl");
                String title = json.optString("title");
                String coverUrl = json.optString("posterImage");
                String logParam = json.optString("ext");
                mVid = json.optString("vid");
                shortVideoData.put(Integer.valueOf(0), videoUrl);
                shortVideoData.put(Integer.valueOf(5), h5Url);
                shortVideoData.put(Integer.valueOf(1), title);
                shortVideoData.put(Integer.valueOf(107), coverUrl);

                shortVideoData.put(Integer.valueOf(108), logParam);
                // mUBCMonitorInfo is passed back in unchanged, so a replay keeps whatever monitor
                // info was stored by the last playVideo call.
                playVideo(shortVideoData, mUBCMonitorInfo);
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initBusinessListener() {
        setBusinessListener(new ShortVideoWebErrorHandler(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, and also after finish has already torn things down;
        // destroyShortVideo checks every field for null first, so a second run does nothing
        // harmful.
        destroyShortVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mIsActivityOnResume = true;
        // An empty holder outside full mode means the player view was taken away while the screen
        // was away, so the leftover player state is torn down instead of resumed. An example is
        // mPlayMode being "HALF_MODE" with no child views.
        if (mVideoHolder != null && mVideoHolder.getChildCount() == 0 && !TextUtils.equals(mPlayMode, "FULL_MODE")) {
            destroyShortVideo();
        }

        if (mBdVideoPlayerProxy != null) {
            // Tells the proxy the screen is in the foreground again; onPause and destroyShortVideo
            // pass false.
            mBdVideoPlayerProxy.goBackOrForground(true);
        }

        mFlow = UBC.beginFlow("65");

    }

    @Override
    public void setBackArrowIsActivityFinish() {
        if (getBdActionBar() != null) {
            getBdActionBar().setLeftZoneOnClickListener(new ShortVideoCloseClickListener(this));
        }
    }

    @Override
    public void finish() {
        // Tears down before super.finish so the play report is sent while the proxy still exists.
        destroyShortVideo();
        super.finish();
    }

    /**
     * Tears down the player, the holder view and, when the switch allows, the network receiver.
     * Each part checks for null first, so a repeat call is harmless. It also clears
     * mIsCanShowMore.
     */
    private void destroyShortVideo() {
        mIsCanShowMore = false;
        if (mBdVideoPlayerProxy != null) {
            // Must come before end() and the null assignment, because uploadUBC reads the position
            // and duration from the live proxy.
            uploadUBC();
            mBdVideoPlayerProxy.goBackOrForground(false);
            mBdVideoPlayerProxy.end();
            mBdVideoPlayerProxy.setVideoViewHolder(null);
            mBdVideoPlayerProxy = null;
        }
        // Detaches the holder from its parent and drops it, so the next playVideo goes through
        // initPlayer and builds a new holder.
        if (mVideoHolder != null) {
            ViewGroup parent = (ViewGroup) mVideoHolder.getParent();
            if (parent != null) {
                parent.removeView(mVideoHolder);
            }
            mVideoHolder.removeAllViews();
            mVideoHolder = null;
        }
        // The catch covers the case where the receiver was never registered, since
        // unregisterReceiver throws IllegalArgumentException in that case.
        if (!mNetToastSwitch && mNetworkManager != null) {
            try {
                unregisterReceiver(mNetworkManager);
                mNetworkManager = null;
            } catch (IllegalArgumentException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Installs the JS bridges only when mWebView exists, but the download interface is built from
     * mLightBrowserView regardless, so that view must already exist here.
     */
    private void initJSInterface() {
        mVGetDownUrlJSInterface = new VGetDownUrlJSInterface(this, mLightBrowserView.getLightBrowserWebView().getWebView());
        if (mWebView != null) {
            mWebView.getWebView().addJavascriptInterface(mVGetDownUrlJSInterface, "Bdbox_android_video_download");
            mVGetDownUrlJSInterface.setWebView(mWebView.getWebView());
            mUserSubscribeJavaScriptInterface = new UserSubscribeJavaScriptInterface(this, mLightBrowserView.getLightBrowserWebView().getWebView());
            mWebView.getWebView().addJavascriptInterface(mUserSubscribeJavaScriptInterface, "Bdbox_android_feed");

            mFeedDetailJavaScriptInterface = new FeedDetailJavaScriptInterface(this, mWebView);
            mWebView.getWebView().addJavascriptInterface(mFeedDetailJavaScriptInterface, "Bdbox_android_feed");

            mFeedDetailJavaScriptInterface.setContextJsonStr(mContextJsonStr);

            mWebView.getWebView().getSettings().setDisplayZoomControls(false);
            mWebView.getWebView().getSettings().setBuiltInZoomControls(false);
            mWebView.getWebView().getSettings().setSupportZoom(false);
            // Video elements in the page are played through ShortVideoPlayerFactory, with this
            // activity as its context.
            mWebView.getWebView().setVideoPlayerFactory(new ShortVideoPlayerFactory(this));
        }
    }

    /**
     * Static entry point that opens this screen on a URL with public params appended and a fixed
     * title bar colour, then sets slide animations for opening and closing.
     */
    public static void launchVideoBrowseActivity(Context context, String url) {
        Intent intent = new Intent(context, ShortVideoDetailActivity.class);
        intent.putExtra("bdsb_light_start_url", url);
        intent.putExtra("bdsb_append_param", true);
        intent.putExtra("extra_actionbar_color_id", context.getResources().getColor((R.color.video_download_detail_titlebar_bg)));
        Utility.startActivitySafely(context, intent);
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    private void setShortVideoJSCallback() {
        if (mVideoInterface != null) {
            mVideoInterface.setShortVideoJSCallback(mShortVideoJSPlayCallback);
        }

    }

    /**
     * Only the first call creates the proxy. Later calls do nothing, so holder, callback and
     * receiver setup happen once per proxy lifetime, until destroyShortVideo clears it.
     */
    private void initPlayer() {
        if (mBdVideoPlayerProxy == null) {
            mBdVideoPlayerProxy = new BdVideoPlayerProxy(this);
            mBdVideoPlayerProxy.setSourceType(3);
            // The holder must exist and be visible before setVideoViewHolder is called.
            if (mVideoHolder == null) {
                initViewHolder();
            }
            mVideoHolder.setVisibility(View.VISIBLE);
            // No network check inside the proxy before it plays; network handling is left to this
            // activity's own receiver and tasks.
            mBdVideoPlayerProxy.setCheckNetBeforePlay(false);

            mBdVideoPlayerProxy.setVideoViewHolder(mVideoHolder);
            mBdVideoPlayerProxy.setPlayerCallback(new PlayerCallbackImpl());
            if (!mNetToastSwitch && mNetworkManager != null) {
                registerReceiver(mNetworkManager, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        }
    }


    /**
     * disable overscroll
     */
    private void disableWebViewOverScroll() {
        if (mWebView != null) {
            mWebView.getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    /**
     * Builds the holder as a top-aligned strip of 16:9 height, plus VIDEO_DETAL_HEIGHT pixels.
     * Without a rootview, the holder is created but never attached.
     */
    private void initViewHolder() {
        mVideoHolder = new FrameLayout(this);
        mVideoHolder.setOnClickListener(null);
        FrameLayout layout = (FrameLayout) findViewById(R.id.rootview);
        if (layout != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // For example, a display width of 1080 gives 1080 * 9 / 16 = 607 in integer math, plus
            // 2, so the height is 609 pixels.
            params.height = Utility.getDisplayWidth(this) * 9 / 16 + VIDEO_DETAL_HEIGHT;
            params.gravity = Gravity.TOP;
            layout.addView(mVideoHolder, params);
            // Adding the holder later would cover the more icon, so the icon is raised again.
            if (mMoreIcon != null) {
                mMoreIcon.bringToFront();
            }
        }
    }

    /**
     * Places a 28 dp square icon 10 dp from the top and 15 dp from the right. It starts invisible,
     * and onPanelVisibilityChanged2 shows it.
     */
    private void initMoreIcon() {
        FrameLayout layout = (FrameLayout) findViewById(R.id.rootview);
        if (layout != null) {
            mMoreIcon = new ImageView(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.TOP | Gravity.RIGHT;
            params.topMargin = DisplayUtils.dip2px(this, 10.0f);
            params.rightMargin = DisplayUtils.dip2px(this, 15.0f);
            params.width = DisplayUtils.dip2px(this, 28.0f);
            params.height = params.width;
            mMoreIcon.setImageResource(R.drawable.video_detail_more_selector);
            mMoreIcon.setScaleType(ImageView.ScaleType.CENTER);
            mMoreIcon.setOnClickListener(new ShortVideoToolbarClickListener(this));
            mMoreIcon.setVisibility(View.INVISIBLE);
            layout.addView(mMoreIcon, params);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back statistic is recorded and the key is still passed on, so the usual back
        // handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doBackStatistic();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Entry for every playback start. It stores the monitor info, makes sure a player and holder
     * exist, records the URL and whether Wi-Fi was on for the reports, then hands the map to the
     * proxy and plays.
     */
    final void playVideo(HashMap<Integer, String> shortVideoData, String ubcMonitorInfo) {
        mIsCanShowMore = true;
        mUBCMonitorInfo = ubcMonitorInfo;
        initPlayer();
        if (mVideoHolder != null) {
            mVideoHolder.setVisibility(View.VISIBLE);
        }
        if (mBdVideoPlayerProxy != null) {
            // Key 110 is set to "true" before every setDataSource, so the caller's map is changed
            // in place.
            shortVideoData.put(110, "true");
            mUrl = shortVideoData.get(KEY_VIDEO_URL);
            // Taken at play time, so uploadUBC reports the network as it was when playback began,
            // not the current one.
            mPlayWithWifi = NetworkUtils.isWifiNetworkConnected(this);
            mBdVideoPlayerProxy.setDataSource(shortVideoData);
            mBdVideoPlayerProxy.play();
        }
    }

    /**
     * Sends the play report and the play-flow statistic before pausing, so each page-driven pause
     * closes one reporting period.
     */
    final void pauseVideo() {
        if (mBdVideoPlayerProxy != null) {
            uploadUBC();
            VideoStatistics.reportPlayFlow(false, true);
            mBdVideoPlayerProxy.pause();
        }
    }

    /**
     * Sends two events: a play report with position, length, URL, network and source, and a speed
     * report with slow-rate, first speed, network and server address. Callers must have already
     * checked that mBdVideoPlayerProxy is not null.
     */
    private void uploadUBC() {
        HashMap<String, String> ubcFlowUpload = new HashMap<String, String>(4);
        // Also stored in mCurrentPosition, which onCache2 later reports when it handles the abort
        // case.
        mCurrentPosition = mBdVideoPlayerProxy.getCurrentPosition();
        ubcFlowUpload.put(UBC_FEED_VIDEO_WIFI, mPlayWithWifi ? VIDEO_WIFI : VIDEO_NO_WIFI);
        ubcFlowUpload.put(UBC_VIDEO_CURRENT_POSITION, String.valueOf(mCurrentPosition));
        ubcFlowUpload.put(UBC_VIDEO_LENGTH, String.valueOf(mBdVideoPlayerProxy.getDuration()));
        ubcFlowUpload.put(UBC_VIDEO_URL, mUrl);
        // The nid goes in only when the intent has an "nid" extra, yet the value sent is the one
        // parsed from the context JSON.
        if (getIntent().hasExtra(FEED_NID)) {
            ubcFlowUpload.put(UBC_VIDEO_NID, mContextNid);
        }
        ubcFlowUpload.put(UBC_VIDEO_FROM, SHORT_VIDEO);
        UBC.onEvent("199", ubcFlowUpload);

        // mVideoSourceIP and mFirstPeriodSpeed come from player events. Without those events, the
        // report carries null and -1.
        HashMap<String, String> speedLogUpload = new HashMap<String, String>(6);
        speedLogUpload.put(UBC_VIDEO_SLOW_RATE, String.valueOf(mHasSpeedSlow));
        speedLogUpload.put(UBC_VIDEO_DOWNLOAD_SPEED, String.valueOf(mFirstPeriodSpeed));
        speedLogUpload.put(UBC_FEED_VIDEO_WIFI, String.valueOf(mPlayWithWifi));
        speedLogUpload.put(UBC_VIDEO_FROM, SHORT_VIDEO);
        speedLogUpload.put(UBC_VIDEO_SOURCE_IP, mVideoSourceIP);
        speedLogUpload.put(UBC_VIDEO_CURRENT_POSITION, String.valueOf(mCurrentPosition));
        speedLogUpload.put(UBC_VIDEO_URL, mUrl);
        UBC.onEvent("392", speedLogUpload);
    }


    /**
     * Registers under the action name "getPlayProgress", so page scheme calls with that name reach
     * PlaytimeDispatcher.
     */
    private void addPlaytimeJsInterface() {
        PlaytimeDispatcher playtimeDispatcher = new PlaytimeDispatcher();
        if (mUnitedSchemeVideoLotteryDispatcher != null) {
            mUnitedSchemeVideoLotteryDispatcher.registerSubDispatcher("getPlayProgress", playtimeDispatcher);
        }
    }

    /**
     * Answers a page's play-progress query with the current position in seconds.
     */
    public class PlaytimeDispatcher extends BaseDispatcher {

        public final String TAG = PlaytimeDispatcher.class.getSimpleName();

        @Override
        public boolean invoke(Context context, ActivityParams params, CallbackHandler handler) {
            replyPlaytime(params, handler);
            return true;
        }

        private void replyPlaytime(ActivityParams params, CallbackHandler handler) {
            try {
                JSONObject jsonObject = new JSONObject();
                // Position is in milliseconds, and it is 0 when there is no player.
                float time = getCurrentPosition() / 1000.0f;
                // The pattern has no required integer digit, so 12340 ms becomes "12.34" and 500
                // ms becomes ".5".
                DecimalFormat format = new DecimalFormat(".##");
                jsonObject.put("playtime", format.format(time));
                DispatchStatus.callbackResult(handler, params, DispatchStatus.buildResult(jsonObject, 0));
            } catch (JSONException e) {
                e.printStackTrace();
                // On failure no callback is sent; only the params status is set to 201.
                params.status = DispatchStatus.buildStatus(201);
            }

        }

        @Override
        public Class<? extends SubDispatcher> getSubDispatcher(String path) {
            return null;
        }
    }


    /**
     * Called for a page play request. It marks that play has started and posts the start to the
     * web view's thread, unless the screen is finishing or the web view is gone.
     */
    final void shortVideoJSPlay(HashMap<Integer, String> shortVideoData, String ubcMonitorInfo) {
        isHasStartPlay = true;
        if (mWebView != null && !isFinishing()) {
            mWebView.getWebView().post(new ShortVideoNetworkPlayTask(this, shortVideoData, ubcMonitorInfo));
        }
    }

    private void showNetWorkTips(HashMap<Integer, String> shortVideoData, String ubcMonitorInfo) {
        BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder(this);
        dialogBuilder.setTitle(R.string.video_dialog_2g3g_title)
                .setMessage(R.string.video_dialog_2g3g_message)
                .setPositiveButton(R.string.download_confirm, new ShortVideoDialogPlayListener(this,
                        shortVideoData, ubcMonitorInfo))
                .setNegativeButton(R.string.dialog_nagtive_button_text, new ShortVideoDialogDismissListener(this))
                .setCancelable(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsActivityOnResume = false;
        // Pauses the player and marks it as backgrounded whenever the screen leaves the
        // foreground; onResume marks it as foregrounded again.
        if (mBdVideoPlayerProxy != null) {
            mBdVideoPlayerProxy.pause();
            mBdVideoPlayerProxy.goBackOrForground(false);
        }

        // Ends the flow begun in onResume with the same content string, then drops it so a second
        // onPause cannot end it again.
        if (mFlow != null) {
            mFlow.setValueWithDuration(getContentString());
            mFlow.end();
            mFlow = null;
        }

        // If the video never reached onPrepared, the landing-page flow is still closed here with
        // the page's current URL and network info.
        if (!mHasCloseUbcFlow) {
            PerformanceFlowUtil.setValue(PerformanceFlowUtil.buildEventJson("landing_page", "short_video_page",
                    mUrl, "", "feed", mContextNid,
                    PerformanceFlowUtil.buildNetworkInfo(this, mWebView.getWebView().getUrl(), mFlowSlog)));
            PerformanceFlowUtil.endFlow();
            mHasCloseUbcFlow = true;
        }
        // Runs on every pause, even when the flow was already ended earlier.
        PerformanceFlowUtil.clearFlow();
    }

    /**
     * Builds the page-identity JSON, with page name, raw context string, session id and click
     * token. It is used by the open event and the timed flow.
     */
    private String getContentString() {
        JSONObject json = new JSONObject();
        try {
            json.put(PAGE_KEY, SHORT_VIDEO_NAME);
            json.put("context", mContextJsonStr);
            json.put("session_id", FeedSessionManager.getInstance().getSessionId());
            json.put("click_id", FeedSessionManager.getInstance().getToken());
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    protected int getToolBarStyle() {
        return 5;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 2;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Returning to portrait while in fullscreen mode schedules ShortVideoFullscreenTask, 300
        // ms later.
        if (mFullScreen == 1 && supportFullscreen() && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Created on the thread running this callback, which for configuration changes is the
            // main thread.
            Handler handler = new Handler();
            handler.postDelayed(new ShortVideoFullscreenTask(this), 300);
        }
    }

    /**
     * Returns 0 when no player exists, so callers such as the receiver and the playtime reply get
     * a usable number.
     */
    private int getCurrentPosition() {
        return mBdVideoPlayerProxy != null ? mBdVideoPlayerProxy.getCurrentPosition() : 0;
    }

    private void loadJSCallback(String type) {
        loadJSCallback(type, null);
    }

    /**
     * Turns a stored function name into a call. If "onpause" maps to "f" and the data is "3000",
     * the script is f('3000'); with no data it is f(). A type with no stored name does nothing.
     */
    private void loadJSCallback(String type, String data) {
        boolean hasCallback = mJSCallbacks.has(type);
        try {
            if (hasCallback) {
                if (TextUtils.isEmpty(data)) {
                    loadJavaScript(mJSCallbacks.getString(type) + "()");
                } else {
                    loadJavaScript(mJSCallbacks.getString(type) + "('" + data + "')");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The int form only turns the number to text, so a position of 0 is sent as '0' rather than an
     * empty call.
     */
    private void loadJSCallback(String type, int progress) {
        loadJSCallback(type, String.valueOf(progress));
    }

    /**
     * Receives player events and mostly forwards them to the page as the matching JS callback.
     * Some method names do not match what they handle, so go by each body.
     */
    class PlayerCallbackImpl implements PlayerEventListener {
        /** The screen whose window flags the posted tasks change. */
        public final ShortVideoDetailActivity activity = ShortVideoDetailActivity.this;

        @Override
        public void onStart() {
            // Marks that a JS-visible playback is in progress; the end, abort and error paths
            // clear it again.
            mVideoStartByJS = true;
            loadJSCallback("onstart");
        }

        @Override
        public void onPause() {
            loadJSCallback("onpause", getCurrentPosition());

        }

        @Override
        public void onResume() {
            loadJSCallback("onresume", getCurrentPosition());

        }

        /**
         * Value 307 reports "onend" with the duration saved in onPrepared; any other value reports
         * an abort with the last position saved by uploadUBC.
         */
        @Override
        public void onCache2(int arg) {
            if (arg == 307) {
                loadJSCallback("onend", mVideoDuration);
            } else {
                loadJSCallback(ABORT, mCurrentPosition);
            }
            mVideoStartByJS = false;
        }

        @Override
        public void onBufferStart2() {
            loadJSCallback(LOAD_START);
        }

        @Override
        public void onBufferEnd2() {
            loadJSCallback(LOAD_FINISH);
        }

        /**
         * The player mode string is kept in mPlayMode for onResume's check. Going back to half
         * mode in fullscreen mode posts ShortVideoWindowFlagsTask 300 ms later.
         */
        @Override
        public void onEnded(String doc) {
            mPlayMode = doc;
            if (TextUtils.equals(doc, "HALF_MODE") && mFullScreen == 1 && supportFullscreen()) {
                Handler handler = new Handler();
                handler.postDelayed(new ShortVideoWindowFlagsTask(this), 300);
            }

        }

        @Override
        public void onErrorInfo(String doc) {
            mErrorInfo = doc;
        }

        @Override
        public void onPlayProgress(int progress) {
        }

        @Override
        public void onPlayingNext2(int progress) {
            loadJSCallback(PLAY_NEXT, String.valueOf(progress));
        }

        @Override
        public void onNetworkSpeedUpdate(int speed) {
        }

        @Override
        public void onSeekStart() {

        }

        /**
         * Injects a script that shares through the page's window.BoxShareData when it has options,
         * and otherwise through native share. It goes through the Bdbox_android_utils bridge when
         * present and through a prompt message when not, and then fires the toolbar-click
         * broadcast.
         */
        @Override
        public void onSeek(String doc) {
            loadJavaScript("var BoxApi=function(){return{shareClick:function(){var c={options:{},successcallback:\"\",errorcallback:\"\"},a=window.BoxShareData;if(\"undefined\"===typeof a||\"object\"!==typeof a.options) {if(typeof(window.Bdbox_android_utils)!='undefined') { Bdbox_android_utils.callNativeShare(); }else {window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils', func:'callNativeShare', args:[]}))}} else {for(var b in c)a.hasOwnProperty(b)||(a[b]=c[b]);if(typeof(window.Bdbox_android_utils)!='undefined'){Bdbox_android_utils.callShare(JSON.stringify(a.options),a.successcallback,false,true,a.errorcallback)} else {window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare',args:[JSON.stringify(a.options),a.successcallback,false,true,a.errorcallback]}))}}}}}();BoxApi.shareClick();");
            broadcastFire("_Box_&&_Box_.event.broadcast.fire", TOOLBAR_CLICK, "");
        }


        @Override
        public void onEvent(int eventType, String str) {
            switch (eventType) {
                // Event type 0 carries the server address later sent in the speed report; other
                // types are ignored.
                case 0 : mVideoSourceIP = str; break;
                default:
                    break;
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {

        }

        /**
         * The first argument is used as an event code: 100 tears down the player, 908 marks that a
         * slow speed was seen, and 909 stores the second argument as the first speed sample.
         */
        @Override
        public void onPlayerSizeChanged(int left, int top) {
            switch (left) {
                case 100:
                    destroyShortVideo();
                    break;
                case 908:
                    mHasSpeedSlow = true;
                    break;
                case 909:
                    mFirstPeriodSpeed = top;
                    break;
                default:
                    break;
            }
        }

        /**
         * Used as the error path: the page's error callback is called and the JS-started flag is
         * cleared.
         */
        @Override
        public void onWindowSizeChanged(int width, int height) {
            loadJSCallback(ERROR);
            mVideoStartByJS = false;
        }

        /**
         * The first prepare closes the landing-page flow if onPause has not already done so.
         * Duration is saved here for the later "onend" report.
         */
        @Override
        public void onPrepared() {
            PerformanceFlowUtil.addEvent("6");
            if (!mHasCloseUbcFlow) {
                PerformanceFlowUtil.setValue(PerformanceFlowUtil.buildEventJson("landing_page", "short_video_page",
                        mUrl, "", "feed", mContextNid,
                        PerformanceFlowUtil.buildNetworkInfo(ShortVideoDetailActivity.this, mWebView.getWebView().getUrl(), mFlowSlog)));
                PerformanceFlowUtil.endFlow();
                mHasCloseUbcFlow = true;
            }
            mVideoDuration = mBdVideoPlayerProxy.getDuration();
        }

        @Override
        public void onPlayBtnClicked(int state) {

        }
        @Override
        public void onSeekEnd2() {
        }

        @Override
        public void onPlayCompletion() {
        }

        /**
         * The icon shows while the control panel is shown or a feed bubble is shown. When both are
         * off it is hidden, and the bubble-dismiss branch runs only if isFeedBubbleShow is true.
         */
        @Override
        public void onPanelVisibilityChanged2(boolean isShown) {
            if (mMoreIcon != null) {
                if (isShown) {
                    isShouldShowMore = true;
                } else {
                    isShouldShowMore = false;
                }

                if (isShouldShowMore || isFeedBubbleShow) {
                    mMoreIcon.setVisibility(View.VISIBLE);
                } else {
                    mMoreIcon.setVisibility(View.INVISIBLE);
                    if (isFeedBubbleShow) {
                        FeedBubbleHelper.getInstance().dismissBubble();
                    }
                }
            }
        }
    }

    /**
     * Receives page-driven load and play requests and, when the web view exists, posts each one as
     * a task to the web view's thread.
     */
    public class JSPlayCallback implements FeedDataCallback {
        /** The screen whose web view and more icon the posted tasks use. */
        public final ShortVideoDetailActivity activity = ShortVideoDetailActivity.this;

        /**
         * The video map and monitor info are passed to ShortVideoBubbleTask unchanged.
         */
        @Override
        public void onDataLoaded(HashMap<Integer, String> shortVideoData, String ubcMonitorInfo) {
            if (mWebView != null) {
                mWebView.getWebView().post(new ShortVideoBubbleTask(this, shortVideoData, ubcMonitorInfo));
            }
        }

        /**
         * A load start from the page posts ShortVideoPauseTask.
         */
        @Override
        public void onLoadStart() {
            if (mWebView != null) {
                mWebView.getWebView().post(new ShortVideoPauseTask(this));
            }
        }

        /**
         * A load end from the page posts ShortVideoNetworkTask.
         */
        @Override
        public void onLoadEnd() {
            if (mWebView != null) {
                mWebView.getWebView().post(new ShortVideoNetworkTask(this));
            }
        }

        @Override
        public void onLoadFailed(String json) {

        }
    }


    /**
     * Connectivity receiver that reports network changes to the page and, on a mobile network,
     * hides and pauses the video unless video on mobile data was already allowed.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        public String ubcMonitorInfo;
        public HashMap<Integer, String> mVideoInfo;
        public ShortVideoDetailActivity activity;
        /**
         * Chooses what playWithoutWifi does: true starts a fresh play of mVideoInfo, and false
         * resumes the existing player.
         */
        public boolean needPlayVideo;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks are made in order: Wi-Fi, then mobile, then no connection. A state that
            // matches none of them, such as another connected network type, sends nothing.
            if (intent != null && TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
                String json = null;
                if (NetworkUtils.isWifiNetworkConnected(AppContextHolder.getAppContext())) {
                    // On Wi-Fi the page is told only when playback has a nonzero position; at
                    // position 0 json stays null and nothing is sent.
                    if (activity.getCurrentPosition() != 0) {
                        json = buildNetStatusJson(1);
                    }
                } else if (NetworkUtils.isMobileNetworkConnected(AppContextHolder.getAppContext())) {
                    // Video is hidden and paused only when a player exists and mobile-data
                    // playback is not yet allowed. After that, the next playWithoutWifi resumes
                    // instead of replaying.
                    if (activity.mVideoHolder != null && activity.mBdVideoPlayerProxy != null && !VideoPlayConfig.isVideoActive()) {
                        activity.mVideoHolder.setVisibility(View.GONE);
                        activity.mBdVideoPlayerProxy.pause();
                        needPlayVideo = false;
                    }
                    json = buildNetStatusJson(2);
                } else if (!NetworkUtils.isNetworkConnected(AppContextHolder.getAppContext())) {
                    json = buildNetStatusJson(0);
                }
                // Nothing is sent to the page unless there is status JSON and playback is enabled
                // for this activity.
                if (!TextUtils.isEmpty(json) && VideoPlayUtil.isPlaybackEnabled(activity)) {
                    activity.loadJSCallback(NET_CHANGE, json);
                }
            }
        }

        /**
         * Status 2 with mobile play not yet allowed sets hide_video; for example, at 4000 ms it
         * builds {"hide_video":1,"position":4000,"net_status":2}.
         */
        private String buildNetStatusJson(int status) {
            boolean hideVideo = !VideoPlayConfig.isVideoActive() && status == 2;
            JSONObject nets = new JSONObject();
            try {
                nets.put("hide_video", hideVideo ? 1 : 0);
                nets.put("position", activity.getCurrentPosition());
                nets.put("net_status", status);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return nets.toString();
        }

        /**
         * Allows video on mobile data for the app, then either plays the stored video again or
         * resumes the paused player and shows its holder.
         */
        void playWithoutWifi() {
            VideoPlayConfig.setVideoActive(true);
            if (needPlayVideo) {
                activity.playVideo(mVideoInfo, ubcMonitorInfo);
            } else if (activity.mBdVideoPlayerProxy != null && activity.mVideoHolder != null) {
                activity.mBdVideoPlayerProxy.resume();
                activity.mVideoHolder.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles hybrid engine results on the main thread. 1 loads a local resource path, 2 loads a
     * cloud URL, and 3 falls back to the local H5 URL; each handled case sends one analytics event
     * tagged with its source.
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = false;

        // Before the client is ready the message is copied and kept, because the looper recycles
        // the original after this returns. Only one is kept, so a later message replaces an
        // earlier unhandled one.
        if (!mClientIsReady) {
            mPendingClientCoreMessage = Message.obtain(msg);
            handled = true;
            return handled;
        }

        // Filled only by the handled cases; an unknown what value sends no event.
        final HashMap<String, String> ubcMaps = new HashMap<String, String>();
        switch (msg.what) {
            //处理Hybrid H5页面资源加载
            case 1:
                ubcMaps.put("from", "prefetch");
                loadCloudHybrid((String) msg.obj);
                handled = true;
                break;
            case 2:
                ubcMaps.put("from", "cloud_hybrid_h5");
                loadCloudHybridH5((String) msg.obj);
                handled = true;
                break;
            //处理降级逻辑
            case 3:
                ubcMaps.put("from", "h5");
                loadLocalUrl();
                handled = true;
                break;
            default:
                handled = false;
                break;
        }

        // mChSource falls back to "no_ch" when the intent had no channel source.
        if (handled) {
            ubcMaps.put("type", "long_video");
            ubcMaps.put("source", TextUtils.isEmpty(mChSource) ? CH_SOURCE_DEFAULT : mChSource);
            ubcMaps.put("netType", NetworkUtils.getNetType());
            UBC.onEvent("337", ubcMaps);
        }
        return handled;
    }

    /**
     * The reply is passed to the web view on the UI thread, and it is dropped if the web view is
     * gone by then.
     */
    @Override
    public void handleSchemeDispatchCallback(String callbackkey, String result) {
        // The answer goes to the page on the main thread, as the web view requires.
        Utility.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    mWebView.handleSchemeDispatchCallback(callbackkey, result);
                }
            }
        });
    }

    /**
     * Returns null while there is no web view.
     */
    @Override
    public String getCurrentPageUrl() {
        if (mWebView != null) {
            return mWebView.getCurrentPageUrl();
        }
        return null;
    }

    /**
     * Hybrid 加载Hybrid H5
     */
    private void loadCloudHybrid(String cloudResPath) {
        // Both hybrid loads are wrapped in tasks run on the UI thread, so they work even if the
        // message arrived off the main thread.
        Utility.runOnUiThread(new LoadLocalHtmlTask(this, cloudResPath));
    }

    /**
     * Hybrid 加载云控H5
     */
    private void loadCloudHybridH5(String cloudUrl) {
        Utility.runOnUiThread(new LoadUrlTask(this, cloudUrl));
    }

    /**
     * Hybrid 降级时加载本地url
     */
    final void loadLocalUrl() {
        // Also called by other classes, such as fallback paths, so it can be reached without a
        // handler message.
        Utility.runOnUiThread(new LoadH5UrlTask(this));
    }

    /**
     * 标记Webview client就绪并处理从就绪前收到的消息
     *
     * @return true:成功处理,false:不处理
     */
    public boolean onClientReady() {
        // Only the first call changes anything: it sets the ready flag, handles any held message,
        // and returns true. Every later call returns false.
        boolean deliver = false;
        if (!mClientIsReady) {
            mClientIsReady = true;

            if (mPendingClientCoreMessage != null) {
                Message msg = mPendingClientCoreMessage;
                mPendingClientCoreMessage = null;
                // The held message is cleared before handleMessage runs, and the ready flag is
                // already set, so the message is handled rather than stored again.
                handleMessage(msg);
            }
            deliver = true;
        }
        return deliver;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        shouldResumeOrPausePlayer(hasFocus);
    }

    /**
     * Works on the shared player from VPlayerManager, not on this activity's proxy. It stops the
     * video while the share panel has taken focus and restarts it once focus and the resumed state
     * are both back.
     */
    private void shouldResumeOrPausePlayer(boolean hasFocus) {
        VideoControl control = VPlayerManager.getManager();
        if (control != null) {
            BVideoPlayer player = control.getPlayer();

            if (player != null) {
                // Only counts when focus was lost and the share panel is the thing showing.
                boolean isShareShowing = !hasFocus && SocialShare.getInstance(AppContextHolder.getAppContext()).isShowing();
                // In full screen the player is paused if needed and marked for resume, even if it
                // was already paused.
                if (isShareShowing && control.isFullScreen()) {
                    if (player.isPlaying()) {
                        player.pause();
                    }
                    mIsNeedResumePlayer = true;
                } else if (isShareShowing && player.isPlaying()) {
                    mIsNeedResumePlayer = true;
                } else if (hasFocus) {
                    if (mIsNeedResumePlayer && mIsActivityOnResume) {
                        if (!control.isPlaying()) {
                            // A player that reached its end is restarted through the manager's
                            // resumeVPlayer, while a paused one just resumes; if it is already
                            // playing, only the flag is cleared.
                            if (player.isEnd()) {
                                VPlayerManager.getPlayer().resumeVPlayer(true);
                            } else {
                                player.resume();
                            }
                        }
                        mIsNeedResumePlayer = false;
                    }
                }
            }
        }
    }

    /**
     * Sliding is always on. The status-bar listener is added only in fullscreen mode on supported
     * devices.
     */
    private void enableSliding() {
        setEnableSliding(true);
        if (mFullScreen == 1 && supportFullscreen()) {
            setSlideExtraListener(new StatusBarPanelSlideListener(this));
        }
    }

    /**
     * Pairs with showStatusBar; each sets or clears the same four window flags in opposite ways.
     */
    final void hideStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    final void showStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public String getVType() {
        return mVType;
    }

    /**
     * Stage 5 marks the end of the HTML load, and the extras are added right after so they are
     * attached to the same log.
     */
    final void recordLoadHtmlEndSpeedLog() {
        if (SpeedLogManager.getLogger(this) != null) {
            SpeedLogManager.getLogger(this).setStage(5);
        }
        addSpeedLogExtra();
    }

    /**
     * Adds city code, network type, current page URL and web kernel type to the speed log. City
     * code is empty when no location is known, and nothing is added when there is no logger.
     */
    private void addSpeedLogExtra() {
        SearchBoxLocationManager.LocationInfo locationInfo = SearchBoxLocationManager.getInstance(this).getLocationInfo();
        String cityCode = "";
        if (locationInfo != null) {
            cityCode = locationInfo.cityCode;
        }

        String kernalType = WebViewKernelManager.getKernelType(getApplicationContext());
        String netStatus = UrlProcessor.getInstance(this).getNetworkType();

        SpeedLogger logger = SpeedLogManager.getLogger(this);
        if (logger != null) {
            logger.putExtra("cc", cityCode);
            logger.putExtra("net", netStatus);
            logger.putExtra("url", mWebView.getWebView().getUrl());
            logger.putExtra("bker", kernalType);
        }
    }

    @Override
    public void onInterceptRequestSuccess(String interceptUrl, String fileName) {
        SpeedLogger logger = SpeedLogManager.getLogger(this);
        if (logger != null) {
            logger.putExtra("interceptUrl", interceptUrl);
        }
        // The intercepted URL is recorded in the speed log before the base class handles the
        // interception.
        super.onInterceptRequestSuccess(interceptUrl, fileName);
    }
}
