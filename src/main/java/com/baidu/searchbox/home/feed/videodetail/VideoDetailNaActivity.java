/*
 * Hosts a native video landing page that plays one short video in a collapsible player above a
 * RecyclerView. The RecyclerView's head section is a feed adapter and its tail is a comment list.
 * The same path serves the first launch, onNewIntent and onRefreshData: handleIntent parses the
 * JSON "params" extra, builds or resets the list, then calls loadVideo. loadVideo sizes the player
 * from the video JSON and asks the feed adapter to reload. Player callbacks from
 * ShortVideoController come back into that path: onBufferingUpdate loads the queued item in
 * nextVideoInfo. Lifecycle methods open and close paired resources (UBC flow slots, the unlock
 * receiver, lottery listener and comment monitors), so onResume, onPause and onDestroy must stay
 * balanced.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.android.app.event.RxBus;
import com.baidu.browser.lightapp.open.WebappAblityContainer;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.card.prefs.CardPrefs;
import com.baidu.searchbox.feature.CommentMonitor;
import com.baidu.searchbox.feature.CommentStats;
import com.baidu.searchbox.collector.AiFeatureManager;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.common.event.AppEvent;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.bubble.FeedBubbleHelper;
import com.baidu.searchbox.feed.data.FeedDataReportUtils;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.baidu.searchbox.feed.parser.FeedAdValidator;
import com.baidu.searchbox.feed.report.DisplayReporterManager;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.home.PerformanceFlowUtil;
import com.baidu.searchbox.home.feed.video.helper.VideoPrefs;
import com.baidu.searchbox.home.feed.video.lottery.VideoLotteryManager;
import com.baidu.searchbox.home.feed.video.lottery.VideoLotteryView;
import com.baidu.searchbox.home.feed.video.minitab.BubbleTipManager;
import com.baidu.searchbox.home.tabs.bubble.BubbleInfo;
import com.baidu.searchbox.home.tabs.bubble.HomeTabBubbleManager;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.net.ConfigSyncManager;
import com.baidu.searchbox.sociality.bdcomment.CommentDialogManager;
import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListAdapter;
import com.baidu.searchbox.sociality.bdcomment.guide.InteractiveGuideManager;
import com.baidu.searchbox.share.social.share.SocialShare;
import com.baidu.searchbox.socialshare.BaiduShareContent;
import com.baidu.searchbox.util.FontSizeUtils;
import android.os.SystemClock;
import com.baidu.searchbox.video.videoplayer.control.VideoControl;
import com.baidu.searchbox.video.videoplayer.player.BVideoPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;
import com.baidu.ubc.Flow;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频详情页Native版
 */
public class VideoDetailNaActivity extends VideoDetailBaseActivity implements ShortVideoController.ShortVideoCallback {
    /**
     * Static, so it is shared by every instance. While true, setMoreIconVisibility ignores
     * requests to show the more icon but still lets it be hidden. loadVideo clears it for each
     * newly loaded video.
     */
    public static boolean isMoreIconSuppressed = false;
    /**
     * Set to this in onCreate. It supplies display metrics, network checks and resources to the
     * rest of the class.
     */
    public Context mContext;
    /**
     * 视频源的vid、pageDataSource、videoInfo
     */
    public String mVid = "";
    public String pageDataSource = "";
    public String mVideoInfo = "";

    /**
     * Filled only on the first parse of a feed-sourced launch, from the URL extracted out of
     * videoInfo. It goes into the landing-page performance event.
     */
    public String sourceLogParams = "";
    /**
     * The "slog" launch parameter. It is passed into the network info of the performance event.
     */
    public String statisticsSlog = "";

    /**
     * True only when the first Intent had pd "feed". It gates the one-time performance flow end in
     * onPrepared and onPause.
     */
    public boolean isFeedSource;
    /**
     * Guards the performance flow end so it is emitted at most once, by whichever of onPrepared or
     * onPause runs first.
     */
    public boolean mHasCloseUbcFlow;
    /**
     * A value of 1 turns on fullscreen window flags and the sliding panel listener, provided
     * supportFullscreen allows it. It comes from videoInfo's "full_screen" or from the last
     * persisted value.
     */
    public int mFullScreen;
    /**
     * Set true by onProgressUpdate and false by onPrepared. When mute turns off, it decides
     * whether the more icon stays visible.
     */
    public boolean isBuffering;
    /**
     * Read here to keep the more icon visible while the feed bubble is up, and to dismiss the
     * bubble when it must go.
     */
    public boolean isFeedBubbleShow;
    /**
     * Mirrors the latest mute state reported through onMuteChanged.
     */
    public boolean isShouldShowMore;
    /**
     * Created lazily by addMoreIcon, at most once. It stays null until a root view exists or mute
     * triggers creation.
     */
    public ImageView mMoreIcon;
    /**
     * 视频类别，celebrity表示明星视频
     */
    public String mType = "";
    /**
     * The "feedid" launch parameter. It is overwritten on every parse, even one that later fails
     * on an empty vid.
     */
    public String feedId = "";
    /**
     * 短视频播放控制器
     */
    public ShortVideoController videoPlayerManager;
    /**
     * 滚动管理器
     */
    public LoopScrollHelper detailAdapter;
    /**
     * 刷新控制、HeaderView的数据适配器
     */
    public VideoDetailFeedAdapter detailPresenter;
    /**
     * 底部评论列表适配器
     */
    public CommentListAdapter commentView;
    /**
     * One instance is shared by the RecyclerView and the LoopScrollHelper, so both see the same
     * scroll positions.
     */
    public LinearLayoutManager layoutManager;
    /**
     * 点击上报使用的列表位置
     */
    public int feedPosition = -1;
    /**
     * The queued next-video item. onResume reads its title, first image and videoInfo for the
     * controller, and onBufferingUpdate reports a click on it.
     */
    public FeedBaseModel feedItem;
    /**
     * 当前播放视频的videoInfo，用于ubc上报
     */
    public String lastVideoInfo = "";
    /**
     * 当前是否为横屏
     */
    public boolean isLandscape;
    /**
     * Cleared whenever the views are reset. While true, onResume does not ask the controller to
     * keep playing, and onExitFullScreen passes false to applyPlayState.
     */
    public boolean isLinkageClosed;
    /**
     * 启动参数toComment大于0时为true
     */
    public boolean shouldOpenComment;
    /**
     * When true, onPause only ends the current video slot instead of finishing the flow, and
     * onResume tags the next slot "4". onResume clears it.
     */
    public boolean isReturningFromComment;

    /**
     * Source of the share title, icon and link. The getters return null or "" until it and its
     * detail are set.
     */
    public VideoDetailModel shareInfo;
    /**
     * Created in onCreate, finished and nulled in onPause unless returning from comments, and
     * recreated in onResume.
     */
    public Flow ubcFlow;

    /**
     * Filled in onResume from feedItem. While it is non-empty, onBufferingUpdate switches the page
     * to that video.
     */
    public String nextVideoInfo = "";
    /**
     * loadVideo fills this field and the three that follow from the first "clarityUrl" entry in
     * videoInfo's "ext".
     */
    public boolean isAutoSize;
    public int mVideoWidth;
    public int mVideoHeight;
    public float maxHeightRatio;

    /**
     * True between onResume and onPause. Focus-driven player resumption in
     * shouldResumeOrPausePlayer only happens while it is set.
     */
    public boolean mIsActivityOnResume;

    /**
     * Set when the share window covers a playing or fullscreen player. It is consumed once focus
     * returns with the activity resumed.
     */
    public boolean mIsNeedResumePlayer;

    /**
     * Obtained in onCreate. It is registered with AiFeatureManager in onResume, cleared in
     * onPause, and nulled and released in onDestroy. The same applies to mExtractor.
     */
    public CommentStats mCollector;

    public CommentMonitor mExtractor;

    /**
     * Created once by showLotteryView and added to the root view. Later calls reuse it.
     */
    public VideoLotteryView lotteryView;


    /**
     * These listener objects are built at field initialisation with a reference to this activity.
     * lotteryListener is removed from VideoLotteryManager in onDestroy.
     */
    public VideoLotteryManager.LotteryListener lotteryListener = new VideoDetailLotteryListener(this);
    public VideoDetailLoader.LoadCallback commentListener = new VideoDetailDataCallback(this);
    public RecyclerView.OnScrollListener scrollListener = new VideoDetailScrollListener(this);
    /**
     * Handed to ShareUtils.shareSync as the result callback for every share started by shareVideo.
     */
    public final WebappAblityContainer.ShareResultListener shareCallback =
            new VideoDetailShareListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The numbered performance events bracket super.onCreate so the base setup is timed on its
        // own.
        PerformanceFlowUtil.addEvent("1");

        super.onCreate(savedInstanceState);

        PerformanceFlowUtil.addEvent("2");

        mContext = this;
        // Slot numbering is reset before the landing flow is fetched, so this page's slots count
        // from the start.
        VideoDetailUbcUtils.resetSlotIndex();
        ubcFlow = VideoDetailUbcUtils.getLandingFlow();
        // First pass with isInit true, which builds the adapters. If the params are invalid this
        // calls finish(), but the rest of onCreate still runs.
        handleIntent(getIntent(), true);

        // Paired with removeListener in onDestroy.
        VideoLotteryManager.getInstance().addListener(lotteryListener);

        mCollector = CommentStats.getInstance(this);
        mExtractor = CommentMonitor.getInstance(this);
        // enableSliding reads mFullScreen, so it must run after handleIntent has parsed it.
        enableSliding();

        // Remote switch with a default of false. The toolbar variant is only changed when the
        // switch is on.
        if (AppConfig.getInstance().getSwitch("comment_toolbar_tip", false)) {
            if (mToolBar != null) {
                mToolBar.setCommonBarNormalAB(true);
            }
        }
        setToolbarExtHandler();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Ends the "initFrame" slot and starts "videoPlay" on the video helper's
        // PerformanceFlowUtil. That class is fully qualified and differs from the imported home
        // PerformanceFlowUtil.
        com.baidu.searchbox.home.feed.video.helper.PerformanceFlowUtil.endSlot("initFrame");
        com.baidu.searchbox.home.feed.video.helper.PerformanceFlowUtil.startSlot("videoPlay", null);

        // isInit false reuses the existing adapters and only resets them before loading the new
        // video.
        handleIntent(intent, false);
    }

    /**
     * 处理外部启动本页面的Intent参数
     */
    private void handleIntent(Intent intent, boolean isInit) {
        // A missing Intent, empty params, bad JSON or empty vid all end the page here.
        if (!parseIntentParams(intent, isInit)) {
            finish();
            return;
        }
        // Subscribes on every call, including new Intents and refreshes. RxBus.unregister in
        // onDestroy drops the subscription.
        RxBus.subscribe(this, AppEvent.class, new VideoDetailEventAction(this));
        initDetailViews(isInit);
        // Uses the fields parseIntentParams just filled, so it must follow a successful parse.
        loadVideo(mVid, pageDataSource, mVideoInfo, isInit);
        // A no-op once the icon exists.
        addMoreIcon();


    }

    /**
     * With isInit true it builds the list once. LoopScrollHelper combines the feed head adapter
     * and the comment tail adapter into the single adapter set on the RecyclerView. With isInit
     * false it cancels touches and clears all three, so a different video can be loaded into the
     * same objects.
     */
    private void initDetailViews(boolean isInit) {
        if (isInit) {

            linkageContainer.setLinkageListener(new VideoDetailLinkageListener(this));
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addOnScrollListener(scrollListener);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            detailAdapter = new LoopScrollHelper(this, recyclerView, layoutManager, mToolBar);
            detailAdapter.setScrollCallbacks(new VideoDetailCommentListener(this));
            detailPresenter = new VideoDetailFeedAdapter(this, recyclerView, mVid, pageDataSource, mVideoInfo, mType);
            detailPresenter.setActivity(this);
            detailPresenter.setDataListener(commentListener);
            detailAdapter.setHeadAdapter(detailPresenter);

            DisplayReporterManager.getVideoLandingReporter().setFeedAdapter(detailPresenter);

            commentView = new CommentListAdapter();
            // Comment context is "star" for celebrity videos and "video" otherwise.
            // getToolBarMenuStatisticSource uses the same mapping.
            commentView.init(this, "celebrity".equals(mType) ? "star" : "video", mToolBar);
            commentView.setTextSize2(getCurrentCommentFontSize());
            detailAdapter.setTailAdapter(commentView);
            // Must come after both setHeadAdapter and setTailAdapter so the combined adapter
            // includes both sections.
            recyclerView.setAdapter(detailAdapter.getAdapter());
            recyclerView.addItemDecoration(new DividerDecoration(new VideoDetailItemFilter(this)));
        }
        // A synthetic ACTION_CANCEL is sent to the list first, so any touch or fling in progress
        // is abandoned before the data under it is cleared.
        if (!isInit) {
            /*** UI操作begin********************************/
            recyclerView.onTouchEvent(MotionEvent.obtain(
                    SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_CANCEL, 0f, 0f, 0));
            detailAdapter.resetWrap();
            detailPresenter.clearData();
            commentView.resetState();
            linkageContainer.reset();
            linkageContainer.setOpen(false);

            // The recycled pool is cleared after the notify, so no row bound to the previous video
            // is reused for the new one.
            recyclerView.getAdapter().notifyDataSetChanged();
            recyclerView.getRecycledViewPool().clear();
            isLinkageClosed = false;

            /*** UI操作end********************************/
        }
    }


    /**
     * Records the video as current, creates the controller on first use and starts playback. It
     * then sizes the collapsible player from videoInfo, positions the state container below it,
     * and either shows the offline error or reloads the feed adapter.
     */
    private void loadVideo(String vid, String pageDataSource, String videoInfo, boolean isInit) {
        // isInit true marks the first recommendation on this page; every later load passes false.
        VideoDetailUbcUtils.setFirstRec(isInit);
        mVid = vid;
        this.pageDataSource = pageDataSource;
        mVideoInfo = videoInfo;
        lastVideoInfo = videoInfo;
        isMoreIconSuppressed = false;

        // The controller is created once per activity. mFullScreen is copied only here;
        // parseIntentParams keeps it in sync afterwards.
        if (videoPlayerManager == null) {
            videoPlayerManager = new ShortVideoController(this, playerContainer, this);
            videoPlayerManager.setFullScreenListener(new VideoDetailFullScreenListener(this));
            videoPlayerManager.mFullScreen = mFullScreen;
        }
        videoPlayerManager.playFromVideoInfo(mVideoInfo, isInit);

        // The collapsible player is disabled by default. Only the autosize branch below can enable
        // it again.
        linkageContainer.setOpen(false);
        linkageContainer.setLinkageEnabled(false, false);

        if (!TextUtils.isEmpty(videoInfo)) {
            // 加载视频封面图
            try {
                JSONObject object = new JSONObject(videoInfo);
                String img = object.optString("posterImage");
                posterView.setImageURI(img);
                posterView.setVisibility(View.VISIBLE);
                // Autosize is accepted either with more than one clarity entry and positive width,
                // height and maxH, or with exactly one entry whose sides both exceed 200 and whose
                // maxH is positive.
                if (object != null) {
                    isAutoSize = object.optBoolean("autoSize");
                    if (isAutoSize) {
                        JSONObject obj = object.optJSONObject("ext");
                        if (obj != null) {
                            JSONArray clarityUrlArr = obj.optJSONArray("clarityUrl");
                            if (clarityUrlArr != null && clarityUrlArr.length() > 0) {
                                mVideoWidth = clarityUrlArr.getJSONObject(0).optInt("width");
                                mVideoHeight = clarityUrlArr.getJSONObject(0).optInt("height");
                                // optDouble yields NaN when "maxH" is missing. NaN > 0f is false,
                                // so such a video keeps a fixed player.
                                maxHeightRatio = (float) clarityUrlArr.getJSONObject(0).optDouble("maxH");
                                if ((clarityUrlArr.length() > 1 && maxHeightRatio > 0f && mVideoWidth > 0 && mVideoHeight > 0)
                                        || (clarityUrlArr.length() == 1 && mVideoWidth > 200 && mVideoHeight > 200 && maxHeightRatio > 0f)) {
                                    float ratio = 1f * mVideoWidth / mVideoHeight;
                                    // Only portrait or square videos (ratio ≤ 1) get a collapsible
                                    // player.
                                    if (ratio <= 1f) {
                                        int screenWidth = DisplayUtils.getDisplayWidth(mContext);
                                        int screenHeight = DisplayUtils.getDisplayHeight(mContext);
                                        // Example on a 1080x1920 screen with a 720x1280 video and
                                        // maxH 0.6. ratio is 0.5625, so the width-fitted height is
                                        // 1080 / 0.5625 = 1920. maxHeight is 1920 * 0.6 = 1152 and
                                        // dist is 960. Because 1920 ≥ 960, perfectHeight becomes
                                        // 960, and the final max height is min(960, 1152) = 960.
                                        int HeightWidthRatio = (int) (Math.min(screenWidth, screenHeight) / ratio);
                                        int maxHeight = (int) (Math.max(screenWidth, screenHeight) * maxHeightRatio);
                                        linkageContainer.setLinkageMaxHeight(Math.min(HeightWidthRatio, maxHeight));
                                        int dist = (int) (Math.max(screenWidth, screenHeight) * 0.5f);
                                        int perfectHeight = HeightWidthRatio >= dist ? dist : HeightWidthRatio;
                                        // This second call decides the effective max height: half
                                        // the long screen side, the fitted height and the maxH
                                        // cap, whichever is least.
                                        linkageContainer.setLinkageMaxHeight(Math.min(perfectHeight, maxHeight));
                                        linkageContainer.setLinkageEnabled(true, false);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.w("VideoDetailBaNaActivity", Log.getStackTraceString(e));
                }
            }
        }

        // The loading and error container starts at the player's bottom edge. It must be read
        // after the linkage height is set above.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stateContainer.getLayoutParams();
        params.topMargin = linkageContainer.getPlayerHeight();
        stateContainer.setLayoutParams(params);

        // When offline, the error view is shown and no reload is requested.
        if (!NetworkUtils.isNetworkConnected(mContext)) {
            showErrorView(true);
            hideLoading();
            VideoDetailUbcUtils.sendErrorType(302);
        } else {
            showLoading();
            hideErrorView();
            // Any open comment detail is closed, so it does not stay over the new video's data.
            if (commentView != null && commentView.isDetailShowing()) {
                commentView.dismissDetail();
            }
            detailPresenter.resetSource(mVid, this.pageDataSource, mVideoInfo, mType);
        }
    }

    /**
     * Hiding is always applied. Showing is dropped while isMoreIconSuppressed is set. Nothing
     * happens before the icon exists.
     */
    void setMoreIconVisibility(int visibility) {
        if (visibility != View.VISIBLE || !isMoreIconSuppressed) {
            if (mMoreIcon != null) {
                mMoreIcon.setVisibility(visibility);
            }
        }
    }

    /**
     * Only event type 1 has an effect, refreshing text sizes; every other type is ignored.
     */
    @SuppressWarnings("UnusedDeclaration")
    public void onEvent(final AppEvent event) {
        switch (event.type) {
            case 1:
                onFontSizeChanged();
                break;
            default:
                break;
        }
    }

    /**
     * 处理用户在设置中修改了全局字号
     */
    public void onFontSizeChanged() {
        // The header video is paused before the rows are rebound with the new size.
        if (detailPresenter != null) {
            detailPresenter.pauseHeaderVideo();
        }
        if (commentView != null) {
            commentView.setTextSize2(getCurrentCommentFontSize());
        }
        if (detailAdapter != null) {
            // The delegate comes from LoopScrollHelper's static current delegate, not from the
            // detailAdapter instance. The null check only ensures the list was built.
            LoopScrollHelper.ItemDelegate delegate = LoopScrollHelper.getCurrentDelegate();
            if (delegate != null) {
                delegate.notifyDataSetChanged();
            }
        }
    }

    /**
     * Maps the global font level to a title dimension: 0 small, 1 standard, 2 big, 3 very big, any
     * other value standard. It then converts the pixels back to dip with DisplayUtils.px2dip for
     * setTextSize2.
     */
    public int getCurrentCommentFontSize() {
        int fontSizeInSP = FontSizeUtils.getFontSize(mContext.getApplicationContext());

        Resources res = FeedState.getAppContext().getResources();
        int fontSizeInPx = 0;
        switch (fontSizeInSP) {
            case 0:
                fontSizeInPx = res.getDimensionPixelSize(R.dimen.video_detail_title_font_size_small);
                break;
            case 1:
                fontSizeInPx = res.getDimensionPixelSize(R.dimen.video_detail_title_font_size_standard);
                break;
            case 2:
                fontSizeInPx = res.getDimensionPixelSize(R.dimen.video_detail_title_font_size_big);
                break;
            case 3:
                fontSizeInPx = res.getDimensionPixelSize(R.dimen.video_detail_title_font_size_very_big);
                break;
            default:
                fontSizeInPx = res.getDimensionPixelSize(R.dimen.video_detail_title_font_size_standard);
                break;
        }

        return DisplayUtils.px2dip(mContext, fontSizeInPx);
    }

    /**
     * Returns false for a null Intent, an empty "params" extra, invalid JSON or an empty vid. Only
     * the empty-vid case sends an error event. On success it fills the page fields and may switch
     * the window to fullscreen.
     */
    private boolean parseIntentParams(Intent intent, boolean isInit) {
        if (intent == null) {
            return false;
        }
        String params = intent.getStringExtra("params");
        if (TextUtils.isEmpty(params)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(params);
            if (jsonObject != null) {
                // vid, feedid and type are stored before the vid check, so they are overwritten
                // even when parsing then fails.
                mVid = jsonObject.optString("vid");
                feedId = jsonObject.optString("feedid");
                mType = jsonObject.optString("type");
                if (TextUtils.isEmpty(mVid)) {
                    VideoDetailUbcUtils.sendErrorEvent(302, -1);
                    return false;
                }
                pageDataSource = jsonObject.optString("pd");
                mVideoInfo = jsonObject.optString("videoInfo");

                // A list-show event is sent on every successful parse, including new Intents and
                // refreshes.
                VideoDetailUbcUtils.sendListShow(mVideoInfo, mVid, getUBCPage());

                // Source tracking is captured only once per activity, on the first Intent.
                if (isInit) {
                    // 打点信息，用于ubc着陆页流程
                    VideoDetailUbcUtils.parsePd(mVideoInfo);

                    if ("feed".equals(jsonObject.optString("pd"))) {
                        isFeedSource = true;
                        if (!TextUtils.isEmpty(mVideoInfo)) {
                            sourceLogParams = VideoDetailUbcUtils.extractSdUrl(mVideoInfo);
                        }
                    }
                }
                statisticsSlog = jsonObject.optString("slog");

                // This is the only assignment of shouldOpenComment in this class, so once true it
                // stays true.
                if (jsonObject.has("toComment") && jsonObject.optInt("toComment") > 0) {
                    shouldOpenComment = true;
                }

                // 从videoInfo中读取出是否全屏标识
                CardPrefs cardPrefs = CardPrefs.getInstance(
                        AppContextHolder.getAppContext(), "full_screen");
                // The flag is persisted under "key_full_screen". Example: a launch whose videoInfo
                // has full_screen 1 stores 1, and a later launch with empty videoInfo reads that 1
                // back.
                if (!TextUtils.isEmpty(mVideoInfo)) {
                    try {
                        JSONObject videoInfoObj = new JSONObject(mVideoInfo);
                        mFullScreen = videoInfoObj.optInt("full_screen", 0);
                        cardPrefs.putInt("key_full_screen", mFullScreen);
                    } catch (JSONException e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    mFullScreen = cardPrefs.getInt("key_full_screen", 0);
                }
                // Keeps an existing controller in step with later parses; a new controller copies
                // it in loadVideo.
                if (videoPlayerManager != null) {
                    videoPlayerManager.mFullScreen = mFullScreen;
                }
                // Adds the fullscreen flags but does not remove them for a non-fullscreen video;
                // showStatusBar and setFullscreenFlags are the calls here that undo them.
                if (mFullScreen == 1 && supportFullscreen()) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                }
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns false only when Build.BRAND and Build.MODEL both equal the two literals. It gates
     * every fullscreen path in this class.
     */
    private boolean supportFullscreen() {
        if ("Xiaomi".equals(Build.BRAND) && "MIX".equals(Build.MODEL)) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();
        mIsActivityOnResume = true;

        // The delegate is reactivated before the player, so the list's scroll-driven behaviour is
        // live again when playback resumes.
        if (detailAdapter != null) {
            detailAdapter.activateDelegate();
        }
        if (detailPresenter != null) {
            detailPresenter.destroyHeader();
        }
        if (commentView != null) {
            commentView.onResume();
        }

        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // When the screen is locked, player resumption waits for ACTION_USER_PRESENT. The receiver
        // is unregistered in onPause. This branch also skips the keep-playing, more-icon and
        // next-video steps below.
        if (km.isKeyguardLocked()) {
            // 注册解锁广播，在收到解锁后恢复播放
            userPresentReceiver = new UserPresentReceiver();
            this.registerReceiver(userPresentReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
        } else if (videoPlayerManager != null) {
            videoPlayerManager.onResume();
            videoPlayerManager.setLongVideo(mVideoInfo);
            // Keep playing is requested only while the collapsible player has not been closed.
            if (!isLinkageClosed) {
                videoPlayerManager.updateKeepPlaying(true, true);
            }
            if (mMoreIcon != null) {
                mMoreIcon.bringToFront();
            }
            // Only non-ad news items are passed on as the next video. The cover is the first image
            // or "" when there is none.
            if (feedItem != null && feedItem.itemData != null && !FeedAdValidator.isAdItem(feedItem)
                    && feedItem.itemData instanceof FeedItemDataNews) {
                String title = ((FeedItemDataNews) feedItem.itemData).title;
                List<FeedItemDataNews.Image> list = ((FeedItemDataNews) feedItem.itemData).images;
                String cover = list != null && !list.isEmpty() && list.get(0) != null
                        ? list.get(0).image : "";
                nextVideoInfo = ((FeedItemDataNews) feedItem.itemData).videoInfo;
                videoPlayerManager.reportVideoItem(title, cover, nextVideoInfo);
            }
        }
        // onPause finishes and nulls the flow unless the user was in comments, so a fresh one is
        // fetched here.
        if (ubcFlow == null) {
            ubcFlow = VideoDetailUbcUtils.getLandingFlow();
        }
        // Slot tag "4" marks a return from comments; otherwise the tag is empty.
        VideoDetailUbcUtils.startVideoSlot(ubcFlow, mVid, isReturningFromComment ? "4" : "");
        isReturningFromComment = false;

        // The lottery widget appears only for non-celebrity feed pages. A lasting landing shows it
        // and returns early, which skips the AiFeatureManager recording below.
        if (!"celebrity".equals(mType) && TextUtils.equals(pageDataSource, "feed")) {
            if (VideoLotteryManager.getInstance().isLandingActive()) {
                if (VideoLotteryManager.getInstance().isLandingLasting()) {
                    showLotteryView();
                    return;
                } else if (!VideoLotteryManager.getInstance().isChannelManuallyClosed()
                        && !VideoLotteryManager.getInstance().isDetailManuallyClosed()) {
                    showLotteryView();
                }
            }
        }
        AiFeatureManager.getInstance().recordStart(mCollector);
        AiFeatureManager.getInstance().recordSession(mExtractor);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsActivityOnResume = false;
        if (videoPlayerManager != null) {
            // Keep playing is switched off before the controller pauses.
            videoPlayerManager.updateKeepPlaying(false, false);
            videoPlayerManager.onPause();
        }
        if (commentView != null) {
            commentView.onPause();
        }

        if (ubcFlow != null) {
            // Returning from comments only closes the slot and keeps the flow for onResume;
            // otherwise the flow is finished and dropped.
            if (isReturningFromComment) {
                VideoDetailUbcUtils.endVideoSlot(ubcFlow);
            } else {
                VideoDetailUbcUtils.finishFlow(ubcFlow, mVideoInfo, getUBCPage());
                ubcFlow = null;
            }
        }
        if (userPresentReceiver != null) {
            unregisterReceiver(userPresentReceiver);
            userPresentReceiver = null;
        }
        DisplayReporterManager.getVideoLandingReporter().reportFeedDisplayFromAdapter(2, true);

        // Same one-time performance event as in onPrepared, sent here if playback never became
        // prepared.
        if (isFeedSource && !mHasCloseUbcFlow) {
            String json = PerformanceFlowUtil.buildEventJson(
                    "landing_page", "short_video_page",
                    sourceLogParams, "", "feed",
                    "sv_" + mVid, PerformanceFlowUtil.buildNetworkInfo(this, "", statisticsSlog));
            PerformanceFlowUtil.setValue(json);
            PerformanceFlowUtil.endFlow();
            mHasCloseUbcFlow = true;
        }
        // Cleared on every pause, whether or not the flow was ended above.
        PerformanceFlowUtil.clearFlow();

        AiFeatureManager.getInstance().clearStart(mCollector);
        AiFeatureManager.getInstance().clearSession(mExtractor);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (videoPlayerManager != null) {
            videoPlayerManager.onDestroy();
        }
        if (detailAdapter != null) {
            detailAdapter.clearCurrentDelegate();
        }
        if (commentView != null) {
            commentView.clearPending();
        }
        CommentDialogManager.release(this);
        RxBus.unregister(this);
        // A flow kept open by the comment path in onPause is finished here, so no flow outlives
        // the page.
        if (ubcFlow != null) {
            VideoDetailUbcUtils.finishFlow(ubcFlow, mVideoInfo, getUBCPage());
            ubcFlow = null;
            VideoDetailUbcUtils.resetSlotIndex();
        }
        VideoDetailUbcUtils.clearPd();

        DisplayReporterManager.getVideoLandingReporter().release();
        VideoLotteryManager.getInstance().removeListener(lotteryListener);

        mCollector = null;
        CommentStats.release();
        mExtractor = null;
        CommentMonitor.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller gets the key first; the base class handles it only if the controller does
        // not consume it.
        if ((videoPlayerManager != null && videoPlayerManager.checkVideoMode(keyCode))
                || super.onKeyDown(keyCode, event)) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // An open comment detail consumes the back press.
        if (commentView != null && commentView.isDetailShowing()) {
            commentView.dismissDetail();
            return;
        } else {
            // System back goes through the same deferred path as toolbar back instead of
            // super.onBackPressed. The status bar is forced visible first, and the base handling
            // follows on the main handler 1 ms later.
            setFullscreenFlags();
            AppContextHolder.getMainHandler().postDelayed(new VideoDetailDelayedTask(this), 1);
        }
    }

    /** Runs the base page's toolbar back handling (posted by the back handlers above and below). */
    static void invokeSuperToolbarBackPressed(VideoDetailNaActivity activity) {
        activity.superOnToolbarBackPressed();
    }

    /**
     * Bridges to the base implementation for the static helper. If the posted task called
     * onToolbarBackPressed instead, this class's override would post again and never leave.
     */
    private void superOnToolbarBackPressed() {
        super.onToolbarBackPressed();
    }

    @Override
    protected void onToolbarBackPressed() {
        // Same deferred sequence as onBackPressed, without the comment-detail check.
        setFullscreenFlags();
        AppContextHolder.getMainHandler().postDelayed(new VideoDetailDelayedTask(this), 1);
    }

    @Override
    protected void initCommonToolItemClickListener() {
        setOnCommonToolItemClickListener(new VideoDetailBottomBarListener(this));
    }

    /**
     * Does nothing without shareInfo, its detail or a non-empty link. The shared content object is
     * edited in place: an empty title becomes the app name and an empty icon becomes null. Because
     * of this, getShareTitle afterwards returns the app name.
     */
    public void shareVideo(String shareType) {
        if (shareInfo == null) {
            return;
        }
        VideoDetailData mVideoDetailData = shareInfo.detail;
        if (mVideoDetailData == null) {
            return;
        }
        if (!TextUtils.isEmpty(mVideoDetailData.contentInfo.mLinkUrl)) {
            if (TextUtils.isEmpty(mVideoDetailData.contentInfo.mTitle)) {
                mVideoDetailData.contentInfo.mTitle = mContext.getResources().getString(R.string.app_name);
            }
            if (TextUtils.isEmpty(mVideoDetailData.contentInfo.mIconUrl)) {
                mVideoDetailData.contentInfo.mIconUrl = null;
            }

            BaiduShareContent content = new BaiduShareContent();
            content.setTitle(mVideoDetailData.contentInfo.mTitle);

            content.setContent(ShareUtils.getShareContent(this, "", false));
            content.setLinkUrl(mVideoDetailData.contentInfo.mLinkUrl);
            content.setShareType(4);
            content.setShareWay(shareType);
            content.setIconUrl(mVideoDetailData.contentInfo.mIconUrl);
            content.setExtraInfo("");
            content.setSource("light_baidumedia");
            content.setShowLoading(false);

            ShareUtils.shareSync(mContext, null, content, shareCallback);
        }
    }

    /**
     * Returns null when share data is missing or the title is empty.
     */
    public String getShareTitle() {
        if (shareInfo == null) {
            return null;
        }
        VideoDetailData mVideoDetailData = shareInfo.detail;
        if (mVideoDetailData == null) {
            return null;
        }
        if (!TextUtils.isEmpty(mVideoDetailData.contentInfo.mTitle)) {
            return mVideoDetailData.contentInfo.mTitle;
        }

        return null;
    }

    /**
     * Returns null when share data is missing or the icon URL is empty.
     */
    public String getShareIconUrl() {
        if (shareInfo == null) {
            return null;
        }
        VideoDetailData mVideoDetailData = shareInfo.detail;
        if (mVideoDetailData == null) {
            return null;
        }
        if (!TextUtils.isEmpty(mVideoDetailData.contentInfo.mIconUrl)) {
            return mVideoDetailData.contentInfo.mIconUrl;
        }

        return null;
    }

    @Override
    protected String getUrl() {
        if (shareInfo == null) {
            return "";
        }
        VideoDetailData mVideoDetailData = shareInfo.detail;
        if (mVideoDetailData == null) {
            return "";
        }
        if (!TextUtils.isEmpty(mVideoDetailData.contentInfo.mLinkUrl)) {
            return mVideoDetailData.contentInfo.mLinkUrl;
        }

        return "";
    }

    /**
     * 更新工具栏“评论”按钮的提示
     */
    void updateToolbarTitleRes(int count) {
        // An empty formatted count is passed as null rather than "".
        if (mToolBar != null) {
            String comment = CountFormatter.formatCount(this, count);
            mToolBar.setCommentsTip(TextUtils.isEmpty(comment) ? null : comment);
        }
    }

    /**
     * Non-null only between registration in onResume (locked screen) and unregistration in
     * onPause.
     */
    public UserPresentReceiver userPresentReceiver;

    /**
     * Sets both the draft string and a spannable copy. mToolBar is not checked, so this must only
     * be called once the toolbar exists.
     */
    void setToolbarTitleText(String toolbarTitleText) {
        mToolBar.setCommentDraft(toolbarTitleText);
        mToolBar.setCommentDraftText(new SpannableString(toolbarTitleText));
    }

    /**
     * Adds a 28dp square icon 10dp from the top and 15dp from the right of the root, then
     * immediately decides on the bubble. It runs at most once because it requires mMoreIcon to be
     * null.
     */
    private void addMoreIcon() {
        if (mRootView != null && mMoreIcon == null) {
            mMoreIcon = new ImageView(this);
            RelativeLayout.LayoutParams moreParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            moreParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            moreParams.topMargin = DisplayUtils.dip2px(this, 10);
            moreParams.rightMargin = DisplayUtils.dip2px(this, 15);
            moreParams.width = DisplayUtils.dip2px(this, 28);
            moreParams.height = moreParams.width;

            mMoreIcon.setImageResource(R.drawable.video_detail_more_selector);
            mMoreIcon.setScaleType(ImageView.ScaleType.CENTER);
            mMoreIcon.setOnClickListener(new VideoDetailMenuClickListener(this));

            mRootView.addView(mMoreIcon, moreParams);
            showFeedBubble();
        }
    }

    private void showFeedBubble() {
        // The bubble is shown only if it has never been shown, the icon exists and no bubble is
        // currently up. In every other case any showing bubble is dismissed and the icon hidden.
        if (!FeedBubbleHelper.getInstance().hasShownBubble() && mMoreIcon != null && !isFeedBubbleShow) {
            setMoreIconVisibility(View.VISIBLE);
            FeedBubbleHelper.getInstance().showBubble(mMoreIcon,
                    new VideoDetailBubbleListener(this));
        } else {
            if (isFeedBubbleShow) {
                FeedBubbleHelper.getInstance().dismissBubble();
            }
            setMoreIconVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onVideoInfo(String videoInfo) {
        // The controller's videoInfo string is passed to shareVideo as the share way.
        shareVideo(videoInfo);
    }

    @Override
    public void onMuteChanged(boolean isMute) {
        // Muting creates the missing icon; unmuting without an icon does nothing.
        if (mMoreIcon == null) {
            if (isMute) {
                addMoreIcon();
            } else {
                return;
            }
        }
        if (isMute) {
            isShouldShowMore = true;
        } else {
            isShouldShowMore = false;
        }
        // The icon is visible while muted or while the bubble shows. Otherwise it stays visible
        // only during buffering.
        if (isShouldShowMore || isFeedBubbleShow) {
            setMoreIconVisibility(View.VISIBLE);
        } else {
            setMoreIconVisibility(isBuffering ? View.VISIBLE : View.INVISIBLE);
            if (isFeedBubbleShow) {
                FeedBubbleHelper.getInstance().dismissBubble();
            }
        }

    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (videoPlayerManager != null) {
            if (!TextUtils.isEmpty(nextVideoInfo)) {
                if (ubcFlow != null) {
                    VideoDetailUbcUtils.endVideoSlot(ubcFlow);
                }
                if (NetworkUtils.isNetworkConnected(mContext)) {
                    DisplayReporterManager.getVideoLandingReporter().reportFeedDisplayFromAdapter(2, true);

                    if (feedItem.feedback != null) {
                        JSONObject feedbackExt = null;
                        try {
                            // Existing feedback ext JSON is kept and extended with "ext_log". An
                            // empty ext starts a new object. The result is written back as a
                            // string.
                            if (!TextUtils.isEmpty(feedItem.feedback.ext)) {
                                feedbackExt = new JSONObject(feedItem.feedback.ext);
                            } else {
                                feedbackExt = new JSONObject();
                            }
                            feedbackExt.put("ext_log", VideoDetailUbcUtils.buildRecExt(
                                    "rec_clk", lastVideoInfo, feedItem, percent + "", feedPosition, 0));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (feedbackExt != null) {
                            feedItem.feedback.ext = feedbackExt.toString();
                        }
                    }
                    // 在着陆页补充点击上报
                    FeedDataReportUtils.reportAction(feedItem, null, percent == 0 ? "video_auto_play" : "clk", feedPosition, null);
                }
                try {
                    JSONObject jsonObject = new JSONObject(nextVideoInfo);
                    if (jsonObject != null) {
                        String vid = jsonObject.optString("vid");
                        // The pd for the next video comes from VideoDetailUbcUtils, not from the
                        // current pageDataSource.
                        String pd = VideoDetailUbcUtils.getPd();
                        jsonObject.put("start_type", percent == 0 ? AbsVPlayer.StartType.START_AUTO : AbsVPlayer.StartType.START_CLICK);
                        // The views are cleared before loadVideo, so the new video never renders
                        // over the old rows.
                        initDetailViews(false);
                        loadVideo(vid, pd, jsonObject.toString(), false);
                        VideoDetailUbcUtils.sendListShow(nextVideoInfo, vid, getUBCPage());
                    }
                } catch (JSONException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
                // The new slot is tagged with the same percent value that chose auto or click.
                if (ubcFlow != null) {
                    VideoDetailUbcUtils.startVideoSlot(ubcFlow, mVid, String.valueOf(percent));
                }
            }
        }
    }

    @Override
    public void onVideoComplete() {
        // does nothing
    }



    /**
     * Registered only for ACTION_USER_PRESENT while the screen is locked in onResume. It resumes
     * the controller once the user unlocks.
     */
    private class UserPresentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(Intent.ACTION_USER_PRESENT, intent.getAction())) {
                if (videoPlayerManager != null) {
                    videoPlayerManager.onResume();
                }
            }
        }
    }

    @Override
    public void onFullScreenChanged() {
        // A refresh is flagged for later. When the list loops, the header video is resumed if it
        // is not already running.
        if (detailPresenter != null) {
            detailPresenter.pendingRefresh = true;
        }

        if (detailPresenter != null && detailAdapter != null && detailAdapter.loopEnabled) {
            if (!detailPresenter.resumed) {
                detailPresenter.resumeHeaderVideo();
            }
        }
    }

    @Override
    public void onExitFullScreen() {
        // Playback may continue after leaving fullscreen only while the collapsible player is
        // open.
        ShortVideoController.applyPlayState(!isLinkageClosed);
    }

    @Override
    public void onPrepared() {

        // The first prepared callback ends the feed performance flow if onPause has not already
        // done so.
        PerformanceFlowUtil.addEvent("6");
        if (isFeedSource && !mHasCloseUbcFlow) {
            String json = PerformanceFlowUtil.buildEventJson(
                    "landing_page", "short_video_page",
                    sourceLogParams, "", "feed",
                    "sv_" + mVid, PerformanceFlowUtil.buildNetworkInfo(this, "", statisticsSlog));
            PerformanceFlowUtil.setValue(json);
            PerformanceFlowUtil.endFlow();
            mHasCloseUbcFlow = true;
        }

        isBuffering = false;
        // Buffering is over, so the icon is hidden unless the bubble needs it.
        if (!isFeedBubbleShow) {
            setMoreIconVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onProgressUpdate(int position) {
        // Each progress tick marks buffering and asks for the icon, which isMoreIconSuppressed can
        // still block.
        isBuffering = true;
        setMoreIconVisibility(View.VISIBLE);
    }

    @Override
    protected void onRefreshData() {
        // Re-parses the original Intent with isInit false, which resets the list and reloads the
        // same video.
        handleIntent(getIntent(), false);
        setMoreIconVisibility(View.INVISIBLE);
    }

    protected int getPlaybackPosition() {
        // Returns 0 when no controller exists.
        return videoPlayerManager != null ? videoPlayerManager.getCurrentPosition() : 0;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        } else {
            isLandscape = false;
        }
        // The fullscreen system UI flag is reapplied to the decor view's first child after every
        // configuration change.
        if (mFullScreen == 1 && supportFullscreen()) {
            ViewGroup contentView = (ViewGroup) getWindow().getDecorView();
            View rootView = contentView.getChildAt(0);
            if (rootView != null) {
                rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
        if (recyclerView != null && commentView != null) {
            // In landscape the comment detail, cached comment data and popups are all dropped.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (commentView.isDetailShowing()) {
                    commentView.dismissDetail();
                }
                commentView.clearCachedData();
                commentView.dismissPopups();
            }
        }
        // The toolbar is hidden in landscape only when a controller exists. It is shown again on
        // any return to portrait.
        if (videoPlayerManager != null && mToolBar != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mToolBar.setVisibility(View.GONE);
            }
        }
        if (mToolBar != null && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mToolBar.setVisibility(View.VISIBLE);
        }

        // Any interactive guide is removed for the new orientation.
        InteractiveGuideManager.removeGuideFragment(this, newConfig.orientation);
    }

    /**
     * Forces the status bar back before leaving, undoing FLAG_FULLSCREEN's effect.
     */
    private void setFullscreenFlags() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    /**
     * The guide is saved only if it was never marked shown, the page came from the feed, and no
     * bubble tip is enabled. The synced config must have switch "1", non-empty guide_content and a
     * shown count below max_count.
     */
    void showVideoTabGuideBubble() {
        if (VideoPrefs.getBoolean("video_tab_new_guide_showed", false)) {
            return;
        }
        if (!"feed".equals(pageDataSource)) {
            return;
        }
        if (BubbleTipManager.getInstance().getEnabled()) {
            return;
        }
        try {
            String configString = ConfigSyncManager.getString("pref_video_tab_guide_feed", "");
            if (!TextUtils.isEmpty(configString)) {
                JSONObject guideJson = new JSONObject(configString);
                if (guideJson != null) {
                    int showedCount = VideoPrefs.getInt("video_tab_new_guide_showed_count", 0);
                    // A missing or non-numeric max_count throws NumberFormatException, which is
                    // caught below, so nothing is saved. Example: max_count "3" with a count of 2
                    // saves the bubble and stores 3; the next check fails because 3 < 3 is false.
                    int maxCount = Integer.valueOf(guideJson.optString("max_count"));

                    String guideSwitch = guideJson.optString("switch");
                    String guideContent = guideJson.optString("guide_content");
                    if ("1".equals(guideSwitch)
                            && !TextUtils.isEmpty(guideContent)
                            && showedCount < maxCount) {
                        BubbleInfo bubbleInfo = new BubbleInfo();
                        bubbleInfo.index = 1;
                        bubbleInfo.version = "tag_video_bubble";
                        bubbleInfo.text = guideContent;
                        JSONObject extJson = new JSONObject();
                        try {
                            extJson.put("clickid", FeedSessionManager.getInstance().getToken());
                            extJson.put("tooltip", guideContent);
                            bubbleInfo.ext = extJson.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Enabling the tip makes later calls stop at the enabled check, so one
                        // page instance saves at most one bubble.
                        BubbleTipManager.getInstance().setEnabled(true);
                        VideoPrefs.putInt("video_tab_new_guide_showed_count", showedCount + 1);
                        HomeTabBubbleManager.saveBubbleInfo(bubbleInfo);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the widget at most once, collapsed, at the bottom right with a 15dp bottom margin.
     * Later calls leave the existing view alone.
     */
    private void showLotteryView() {
        if (lotteryView == null) {
            lotteryView = new VideoLotteryView(mRootView.getContext());
            lotteryView.setUIType(101);
            RelativeLayout.LayoutParams params = new
                    RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout
                    .LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = DisplayUtils.dip2px(mContext, 15);
            lotteryView.setLayoutParams(params);
            lotteryView.setVideoLotteryListener(new VideoLotteryViewListener(this));
            lotteryView.setExpanded(false);
            mRootView.addView(lotteryView);
        }
    }

    /**
     * Returns "star_video_landing" for celebrity pages or a detail of type 2, and null otherwise.
     * The value goes into list-show and flow-finish events.
     */
    private String getUBCPage() {
        return "celebrity".equals(mType) ? "star_video_landing" :
                shareInfo != null && shareInfo.detail != null && 2 == shareInfo.detail.type
                        ? "star_video_landing" : null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        shouldResumeOrPausePlayer(hasFocus);
    }

    /**
     * Three cases. Losing focus to the share window over a fullscreen player pauses it and marks
     * it for resume. The share window over a playing inline player only marks it. Regaining focus
     * while resumed restarts a marked player: resumeVPlayer(true) if playback ended, resume()
     * otherwise, and the mark is then cleared.
     */
    private void shouldResumeOrPausePlayer(boolean hasFocus) {
        VideoControl manager = VPlayerManager.getManager();
        if (manager != null) {
            BVideoPlayer player = manager.getPlayer();
            if (player != null) {
                boolean showingShareWindow = !hasFocus && SocialShare.getInstance(AppContextHolder.getAppContext())
                        .isShowing();

                if (showingShareWindow && manager.isFullScreen()) {
                    if (player.isPlaying()) {
                        player.pause();
                    }
                    mIsNeedResumePlayer = true;
                } else if (showingShareWindow && player.isPlaying()) {
                    mIsNeedResumePlayer = true;
                } else if (hasFocus && mIsNeedResumePlayer && mIsActivityOnResume) {
                    if (!manager.isPlaying()) {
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

    private void enableSliding() {
        setEnableSliding(true);
        // The sliding panel listener is attached only in fullscreen mode on supported devices.
        if (mFullScreen == 1 && supportFullscreen()) {
            setSlideExtraListener(new VideoDetailPanelListener(this));
        }
    }

    /**
     * 隐藏沉浸式状态栏
     */
    public void hideStatusBar() {
        // Exact inverse of showStatusBar: translucent and forced-not-fullscreen are removed, and
        // fullscreen with no layout limits is added.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * 重新显示沉浸式状态栏
     */
    public void showStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public void onNightModeChanged(boolean enabled) {
        super.onNightModeChanged(enabled);
        // Night mode rebinds every row so they pick up the new colours.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void setToolbarExtHandler() {
        if (mToolBar != null) {
            // The toolbar gets a stats provider built around this activity.
            mToolBar.setExtHandler(new VideoDetailStatsProvider(this));
        }
    }

    @Override
    protected String getToolBarMenuStatisticSource() {
        // Same mapping as the comment context in initDetailViews.
        return "celebrity".equals(mType) ? "star" : "video";
    }
}
