/*
 * Runs a full-screen, vertically paged viewer for short videos, with a shared player and an
 * overlay and bottom toolbar that show the bound item's author, follow state, comment count and
 * praise count. onCreate wires the views and handler objects, then handleIntent parses the
 * "params" extra into detailParams, and openDetail passes that list to the pager adapter; a failed
 * parse finishes the activity. applyFeedItem calls bindFeedItem, which stores the current item in
 * feedItem. The praise, follow, comment, share, topic and novice-guide paths all read that item's
 * MiniDetailResponse extra and write changes back into it. Order matters: moreButton and the
 * toolbar must exist before any item is bound, because bindFeedItem uses them without null checks.
 * Follow and praise changes are queued as DislikeState entries in ReportManager queues, and
 * syncFollowState later reads the "video" queue back.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.browser.bottombar.CommonToolBar;
import com.baidu.browser.menu.CommonMenu;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DeviceUtil;
import com.baidu.searchbox.common.event.AppEvent;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.ReportManager;
import com.baidu.searchbox.feed.model.DislikeState;
import com.baidu.searchbox.feed.model.FeedVideoItem;
import com.baidu.searchbox.home.feed.videodetail.CountFormatter;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.sociality.bdcomment.CommentDetailPopup;
import com.baidu.searchbox.sociality.bdcomment.CommentDialogManager;
import com.baidu.searchbox.socialshare.BaiduShareContent;
import com.baidu.searchbox.util.FontSizeUtils;
import com.baidu.searchbox.video.play.VideoPlayConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MiniVideoDetailNaActivity extends NativeBottomNavigationActivity {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = MiniVideoDetailNaActivity.class.getSimpleName();

    /**
     * Looked up by R.id.root, the id that addLayout gives its wrapper frame; the more button and
     * the novice guide are added to it.
     */
    public FrameLayout rootContainer;
    public MiniVideoDetailDispatchFrameLayout dispatchLayout;
    public DragView dragView;
    /**
     * Overlay holding the title, author and follow UI; its visibility is toggled by bindFeedItem
     * and setOverlayHidden.
     */
    public MiniVideoDetailOverContainer overContainer;
    public ViewPager viewPager;
    public FrameLayout playerHolder;
    public MiniVideoDetailFloatInfoLayout floatInfoLayout;
    public FrameLayout floatVideoContainer;
    /**
     * At most one popup is kept: showCommentDialog dismisses the previous one before it creates a
     * new one.
     */
    public CommentDetailPopup commentDialog;
    /**
     * Created once in initMoreButton; bindFeedItem and setOverlayHidden change its visibility.
     */
    public ImageView moreButton;

    public MiniDetailAdapter pagerController;
    public MiniVideoDetailPlayer playerController;

    /**
     * Set by each handleIntent call, and left null when parsing fails; the getters that read it
     * fall back to "".
     */
    public MiniVideoDetail detailParams;

    /**
     * -1 means no page index has been stored yet; it is written only through the static setter.
     */
    public int currentPageIndex = -1;

    /**
     * Filled by init from the display size, so these two values do not depend on the orientation
     * at start.
     */
    public float screenShortSide;
    public float screenLongSide;

    /**
     * Records only the views that setOverlayHidden(true) actually hid, so that restoring them
     * never reveals a view that was already invisible.
     */
    public List<View> hiddenViews;
    /**
     * Limits the novice guide to once per activity instance, on top of the global VideoPlayConfig
     * flag.
     */
    public boolean noviceGuideShown = false;

    public int pendingPageIndex = -1;
    public boolean canScroll = true;
    /**
     * Item currently bound; its extra is cast to MiniDetailResponse by most of the methods that
     * read it.
     */
    public FeedVideoItem feedItem;
    /**
     * These handler objects are built during field initialization and each receives this activity,
     * before onCreate runs.
     */
    public MiniDetailAdapter.PageCallback pagerListener = new MiniVideoScrollListener(this);
    public SubscribeHelper.SubscribeListener followListener = new FollowHandler(this);
    public MiniVideoDetailOverContainer.OnButtonClickListener buttonClickListener =
            new ButtonClickHandler(this);
    public MiniVideoDetailOverContainer.OnPraiseClickListener praiseClickListener =
            new PraiseClickHandler(this);
    public MiniVideoDetailPlayer.PlayerEndListener playerListener = new PlayEndHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window when the soft keyboard opens instead of resizing it, so the
        // video layout keeps its size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        enableDrawDuringWindowsAnimating(true);
        // Sets the enter and exit animations; finishActivity clears all four to 0 so that closing
        // from there has no slide.
        setPendingTransition(R.anim.slide_in_from_right, R.anim.hold,
                R.anim.hold, R.anim.slide_out_to_right);
        setContentView(R.layout.mini_video_detail_na);

        // The outer container is transparent, so the visible backdrop is dispatchLayout's
        // background, which onVerticalOffsetChanged fades.
        findViewById(R.id.root_container).setBackgroundColor(Color.TRANSPARENT);
        rootContainer = (FrameLayout) findViewById(R.id.root);
        dispatchLayout = (MiniVideoDetailDispatchFrameLayout) findViewById(R.id.content);
        dragView = (DragView) findViewById(R.id.drag_view);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        floatVideoContainer = (FrameLayout) findViewById(R.id.video_float_contener);
        playerHolder = (FrameLayout) findViewById(R.id.player_holder);
        floatInfoLayout = (MiniVideoDetailFloatInfoLayout) findViewById(R.id.video_float_info);
        pagerController = new MiniDetailAdapter(viewPager, pagerListener);
        overContainer = (MiniVideoDetailOverContainer) findViewById(R.id.ui_layout);
        overContainer.setOnButtonClickListener(buttonClickListener);
        overContainer.setOnPraiseClickListener(praiseClickListener);
        // dispatchLayout forwards touch events to the overlay as well.
        dispatchLayout.addTouchListener(overContainer);

        initDragView();
        // init reads overContainer to size the title, so it has to run after the overlay lookup
        // above.
        init();

        playerController = new MiniVideoDetailPlayer(this, playerHolder);
        playerController.setCallback(playerListener);

        // The toolbar and the more button are set up before handleIntent and openDetail, because
        // binding an item touches both without null checks.
        initToolBar2();
        initMoreButton();
        // Routes AppEvent posts to onEvent through EventHandler; onDestroy unregisters this
        // subscription.
        RxBus.subscribe(this, AppEvent.class, new EventHandler(this));
        // A missing or unparseable "params" extra closes the activity straight away.
        if (handleIntent(getIntent())) {
            openDetail(true);
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (handleIntent(intent)) {
            openDetail(false);
        } else {
            finish();
        }
    }

    /**
     * Sorts the display sides by length, so 1080x1920 and 1920x1080 both give short 1080 and long
     * 1920, then applies the current font size to the title.
     */
    private void init() {
        int screenW = DeviceUtil.getDisplayWidth(this);
        int screenH = DeviceUtil.getDisplayHeight(this);
        if (screenW > screenH) {
            screenShortSide = screenH;
            screenLongSide = screenW;
        } else {
            screenShortSide = screenW;
            screenLongSide = screenH;
        }
        if (overContainer != null && overContainer.mVideoTitle != null) {
            overContainer.mVideoTitle.setTextSize(getCurrentCommentFontSize());
        }
    }

    /**
     * Only event type 1 refreshes the title size; every other event type is ignored.
     */
    public void onEvent(AppEvent event) {
        if (event.type == 1 && overContainer != null && overContainer.mVideoTitle != null) {
            overContainer.mVideoTitle.setTextSize(getCurrentCommentFontSize());
        }
    }

    /**
     * Maps the user font level 0 to 3 onto the small, standard, big and very big title dimensions,
     * with any other level falling back to standard. The pixel size is then converted to dp before
     * returning.
     */
    private int getCurrentCommentFontSize() {
        int textSize = FontSizeUtils.getFontSize(getApplicationContext());
        Resources res = FeedState.getAppContext().getResources();
        switch (textSize) {
            case 0:
                textSize = res.getDimensionPixelSize(R.dimen.video_detail_title_font_size_small);
                break;
            case 1:
                textSize = res.getDimensionPixelSize(R.dimen.video_detail_title_font_size_standard);
                break;
            case 2:
                textSize = res.getDimensionPixelSize(R.dimen.video_detail_title_font_size_big);
                break;
            case 3:
                textSize = res.getDimensionPixelSize(R.dimen.video_detail_title_font_size_very_big);
                break;
            default:
                textSize = res.getDimensionPixelSize(R.dimen.video_detail_title_font_size_standard);
        }
        return DeviceUtil.px2dip(this, textSize);
    }

    @Override
    public void onNightModeChanged(boolean mode) {
        super.onNightModeChanged(mode);
        // Applies the custom mini-video toolbar theme again after the base class has handled the
        // night-mode change.
        mToolBar.applyMiniVideoTheme();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerController != null) {
            playerController.onResume();
        }
        // The stat flow started here is closed in onPause using detailParams' sourceType and
        // searchId.
        MiniVideoStatistics.startStatFlow();

        // Picks up follow changes queued in the "video" report queue while this screen was in the
        // background.
        syncFollowState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerController != null) {
            playerController.onPause();
        }
        if (detailParams != null) {
            MiniVideoStatistics.endStatFlow(detailParams.sourceType, detailParams.searchId);
        }
        if (pagerController != null) {
            // Flushes the pager's pending item reports each time the activity pauses.
            pagerController.reportItems(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.unregister(this);
        if (playerController != null) {
            playerController.onDestroy();
            // Cleared so that later lifecycle calls skip the player through their null checks.
            playerController = null;
        }
        if (pagerController != null) {
            pagerController.release();
        }
    }

    /**
     * Succeeds only when a "params" string extra parses to a MiniVideoDetail. On success it logs a
     * play event and reads the toolbar icons and menu items from the same intent. A failed parse
     * still overwrites detailParams with null.
     */
    private boolean handleIntent(Intent intent) {
        boolean success = false;
        if (intent != null && intent.hasExtra("params")) {
            String param = intent.getStringExtra("params");
            detailParams = MiniVideoDetail.parseDetail(param);
            if (detailParams != null) {
                MiniVideoStatistics.logPlayEvent(detailParams.mVid, detailParams.sourceType, detailParams.searchId);
                handleToolbarIconsFromIntent(intent);
                handleCommonMenuItemFromIntent(intent);

                success = true;
            }
        }
        return success;
    }

    /**
     * feedItem is always replaced, even with null or an item that has no meta. In that case the
     * overlay and the more button are hidden and the toolbar keeps its previous counts and draft.
     */
    private void bindFeedItem(FeedVideoItem item) {
        feedItem = item;

        MiniDetailResponse detailInfo = null;
        if (item != null && item.extra instanceof MiniDetailResponse) {
            detailInfo = (MiniDetailResponse) item.extra;
        }

        if (detailInfo == null || detailInfo.data == null || detailInfo.data.noMeta) {
            overContainer.setVisibility(View.INVISIBLE);
            moreButton.setVisibility(View.INVISIBLE);
            return;
        }

        String title = null;
        String authorIcon = null;
        String authorName = null;
        // Follow codes passed to setFollowState: 0 none, 1 just followed, 2 just unfollowed, 3 not
        // followed, 4 followed. The justFollowed and justUnfollowed flags take precedence over
        // isFollow, and all of them apply only when the author hasFans.
        int followState = 0;
        int commentsCount = 0;
        String editText = null;
        int praiseCount = 0;
        boolean praised = false;
        int moreRecIconWidth = 0;
        int moreRecIconHeight = 0;
        String recIconUrl = null;

        // Always true at this point because of the early return above; the two visibilities are
        // restored here after a meta-less item hid them.
        if (detailInfo != null) {
            overContainer.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
            // The title comes from the feed item itself, not from the detail response.
            title = item.title;
            if (detailInfo.data != null && detailInfo.data.author != null
                    && !TextUtils.isEmpty(detailInfo.data.author.mId)) {
                authorName = detailInfo.data.author.mName;
                authorIcon = detailInfo.data.author.icon;
                if (detailInfo.data.author.hasFans) {
                    if (detailInfo.data.author.justFollowed) {
                        followState = 1;
                    } else if (detailInfo.data.author.justUnfollowed) {
                        followState = 2;
                    } else {
                        if (detailInfo.data.author.isFollow) {
                            followState = 4;
                        } else {
                            followState = 3;
                        }
                    }
                }
            }
            if (detailInfo.data != null && detailInfo.data.meta != null) {
                if (detailInfo.data.meta.comment != null) {
                    commentsCount = detailInfo.data.meta.comment.mCount;
                    editText = detailInfo.data.meta.comment.draft;
                }
                if (detailInfo.data.meta.praise != null) {
                    praiseCount = detailInfo.data.meta.praise.mCount;
                    // Any nonzero mType counts as already praised.
                    praised = detailInfo.data.meta.praise.mType != 0;
                }
            }
            if (detailInfo.data != null && detailInfo.data.meta != null) {
                // mPageReportData is replaced on every bind, so it always belongs to the current
                // item.
                mPageReportData = detailInfo.data.meta.report;
            }
            if (detailParams != null && detailInfo.data != null
                    && detailInfo.data.conf != null) {
                // The recommendation icon is shown only when a button image is set; its size arrives
                // in dp and is converted to px.
                if (!TextUtils.isEmpty(detailInfo.data.conf.buttonImage)) {
                    recIconUrl = detailInfo.data.conf.buttonImage;
                    // Sizes arrive in dp, so a buttonWidth of 40 on a density-3 screen becomes 120
                    // px.
                    moreRecIconWidth = DeviceUtil.dip2px(this, detailInfo.data.conf.buttonWidth);
                    moreRecIconHeight = DeviceUtil.dip2px(this, detailInfo.data.conf.buttonHeight);
                }
            }
            if (detailInfo.data != null && detailInfo.data.meta != null
                    && detailInfo.data.meta.playCount != null) {
                // Queues the play count under the meta id; recordStatistic drops the entry if that
                // id is empty.
                recordStatistic("play_count", detailInfo.data.meta.id, true, detailInfo);
            }
        }
        // The author block is shown only when both name and icon are present; otherwise all three
        // values are cleared and the follow code is forced to 0.
        if (TextUtils.isEmpty(authorName) || TextUtils.isEmpty(authorIcon)) {
            authorName = null;
            authorIcon = null;
            followState = 0;
        }
        overContainer.bindVideoInfo(authorName, authorIcon, title);
        overContainer.setTurnMoreImage(moreRecIconWidth, moreRecIconHeight, recIconUrl);

        if (!TextUtils.isEmpty(recIconUrl)) {
            MiniVideoStatistics.logMoreRecShow(getVideoNid(), getVideoVid(),
                    getSourceParam());
        }
        // Either restores this item's draft or resets the input, so a draft from the previous item
        // does not carry over.
        if (!TextUtils.isEmpty(editText)) {
            mToolBar.setCommentDraft(editText);
            SpannableString text = new SpannableString(editText);
            mToolBar.setCommentDraftText(text);
        } else {
            mToolBar.resetCommentInput();
        }

        // An empty formatted count is passed as a null tip.
        String text = CountFormatter.formatCount(getBaseContext(), commentsCount);
        mToolBar.setCommentsTip(TextUtils.isEmpty(text) ? null : text);

        text = CountFormatter.formatCount(getBaseContext(), praiseCount);
        mToolBar.setPraiseTip(TextUtils.isEmpty(text) ? null : text);
        mToolBar.setPraised(praised);

        overContainer.setFollowState(followState);
    }

    /**
     * Passes hasMore, the video list, the tab and the starting vid to the pager adapter; nothing
     * is bound while detailParams is null.
     */
    private void openDetail(boolean open) {
        if (detailParams != null) {
            pagerController.bindData(detailParams.hasMore, detailParams.videoList, detailParams.tab,
                    detailParams.mVid);
        }
    }

    /**
     * Static accessors that take the activity as their first argument; each setter returns the
     * value it stored.
     */
    public static int setCurrentPageIndex(MiniVideoDetailNaActivity params, int currentPageIndex) {
        params.currentPageIndex = currentPageIndex;
        return currentPageIndex;
    }

    public static FeedVideoItem setFeedItem(MiniVideoDetailNaActivity params, FeedVideoItem params2) {
        params.feedItem = params2;
        return params2;
    }

    public static int setPendingPageIndex(MiniVideoDetailNaActivity params, int pendingPageIndex) {
        params.pendingPageIndex = pendingPageIndex;
        return pendingPageIndex;
    }

    public static MiniDetailAdapter getPagerController(MiniVideoDetailNaActivity params) {
        return params.pagerController;
    }

    /**
     * Returns "" when no params have been parsed.
     */
    public String getSourceParam() {
        return (detailParams != null) ? detailParams.sourceType : "";
    }

    public String getStatSource() {
        return (detailParams != null) ? detailParams.tab : "";
    }

    public static void applyFeedItem(MiniVideoDetailNaActivity params, FeedVideoItem item) {
        params.bindFeedItem(item);
    }

    public static MiniDetailResponse.AuthorInfo fetchAuthorInfo(MiniVideoDetailNaActivity params,
            FeedVideoItem item) {
        return params.getAuthorInfo(item);
    }

    public static void showNoviceGuide(MiniVideoDetailNaActivity params) {
        params.showNoviceGuideOverlay();
    }

    public static CommonMenu getToolMenuAlias(MiniVideoDetailNaActivity params) {
        return params.mToolBarMenu;
    }

    public static CommonToolBar getToolBarAliasThree(MiniVideoDetailNaActivity params) {
        return params.mToolBar;
    }

    public static String getVideoId(MiniVideoDetailNaActivity params) {
        return params.getVideoNid();
    }

    public static String getVid(MiniVideoDetailNaActivity params) {
        return params.getVideoVid();
    }

    public static FeedVideoItem getFeedItem(MiniVideoDetailNaActivity params) {
        return params.feedItem;
    }

    public static void shareContent(MiniVideoDetailNaActivity params, String params2) {
        params.shareVideo(params2);
    }

    /**
     * Returns the meta id of the bound item, or "" when its extra has no data or no meta.
     */
    public String getNid() {
        if (feedItem.extra != null) {
            MiniDetailResponse dataInfo = (MiniDetailResponse) feedItem.extra;
            if (dataInfo.data != null && dataInfo.data.meta != null) {
                return dataInfo.data.meta.id;
            }
        }
        return "";
    }

    public static CommonToolBar getToolBarAliasTwo(MiniVideoDetailNaActivity params) {
        return params.mToolBar;
    }

    public static CommonToolBar getToolBarAliasFour(MiniVideoDetailNaActivity params) {
        return params.mToolBar;
    }

    public static void showFollowToastFromStatic(MiniVideoDetailNaActivity params, boolean follow,
            boolean success) {
        params.showFollowToast(follow, success);
    }

    /**
     * Picks one of four toast strings from the direction (follow or unfollow) and the result
     * (success or failure).
     */
    private void showFollowToast(boolean follow, boolean success) {
        if (follow) {
            ToastBuilder.makeText(this, success ? R.string.feed_follow_success :
                    R.string.feed_follow_failed).showToast();
        } else {
            ToastBuilder.makeText(this, success ? R.string.feed_unfollow_success :
                    R.string.feed_unfollow_failed).showToast();
        }
    }

    public static boolean setCanScroll(MiniVideoDetailNaActivity params, boolean canScroll) {
        params.canScroll = canScroll;
        return canScroll;
    }

    /**
     * Clears the transition set in onCreate, so this finish has no slide-out animation.
     */
    public void finishActivity() {
        setPendingTransition(0, 0, 0, 0);
        finish();
    }

    public static void applyFollow(MiniVideoDetailNaActivity params, FeedVideoItem feedItem, boolean follow) {
        params.updateFollowState(feedItem, follow);
    }

    public static MiniVideoDetailFloatInfoLayout getFloatInfoLayout(MiniVideoDetailNaActivity params) {
        return params.floatInfoLayout;
    }

    public static void followFromStatic(MiniVideoDetailNaActivity params, boolean user) {
        params.setOverlayHidden(user);
    }

    /**
     * The absolute offset sets the backdrop alpha. From 0 to 300 it fades 255 to 235 linearly, so
     * 150 gives 245. From 300 to 1200 it falls from 235 toward 0, so 750 gives 235 - 0.5*235 =
     * 117. Past 1200 the result is negative and is clamped to 0.
     */
    public void onVerticalOffsetChanged(int ratio) {
        float offset = Math.abs(ratio);

        int startAlpha = 255;
        int endAlpha = 235;
        int startOffset = 0;
        int endOffset = 300;
        int maxOffset = 1200;
        int delta = startAlpha - endAlpha;

        int alpha;
        if (offset >= startOffset && offset < endOffset) {
            alpha = (int) (startAlpha - (offset / endOffset) * delta);
        } else if (offset >= endOffset) {
            alpha = (int) (endAlpha - ((offset - endOffset) / (maxOffset - endOffset)) * endAlpha);
        } else {
            alpha = 0;
        }
        if (alpha < 0) alpha = 0;
        // mutate() makes the alpha change apply only to this background and not to other drawables
        // that share its constant state.
        Drawable drawable = dispatchLayout.getBackground().mutate();
        drawable.setAlpha(alpha);
    }

    /**
     * Hiding records only the views that were visible, so a second hide call adds nothing. Showing
     * restores exactly the recorded views and empties the list.
     */
    private void setOverlayHidden(boolean hidden) {
        if (hidden) {
            if (hiddenViews == null) {
                hiddenViews = new ArrayList<>(3);
            }
            if (overContainer.getVisibility() == View.VISIBLE) {
                overContainer.setVisibility(View.INVISIBLE);
                hiddenViews.add(overContainer);
            }
            if (mToolBar != null && mToolBar.getVisibility() == View.VISIBLE) {
                mToolBar.setVisibility(View.INVISIBLE);
                hiddenViews.add(mToolBar);
            }
            if (moreButton != null && moreButton.getVisibility() == View.VISIBLE) {
                moreButton.setVisibility(View.INVISIBLE);
                hiddenViews.add(moreButton);
            }
        } else {
            if (hiddenViews != null) {
                for (View view : hiddenViews) {
                    view.setVisibility(View.VISIBLE);
                }
                hiddenViews.clear();
            }
        }
    }

    public static void praiseFromStatic(MiniVideoDetailNaActivity params, boolean click) {
        params.praise(click);
    }

    /**
     * A tap on an item that is already praised only shows a toast, and a non-tap praise of it does
     * nothing. Otherwise the model is updated optimistically: a count of 9 becomes 10 and mType
     * becomes 1, so any later call takes the already-praised branch.
     */
    private void praise(boolean click) {
        if (feedItem != null && feedItem.extra != null) {
            MiniDetailResponse info = (MiniDetailResponse) feedItem.extra;
            if (info != null && info.data != null && info.data.meta != null &&
                    info.data.meta.praise != null) {
                MiniDetailResponse.PraiseInfo praiseInfo = info.data.meta.praise;
                if (praiseInfo.mType != 0) {
                    if (click) {
                        ToastBuilder.makeText(getApplicationContext(), R.string.feed_liked_tip).showToast();
                    }
                } else {
                    if (click) {
                        // The animation plays only for taps and is centered in the root container.
                        floatInfoLayout.showPraiseAnimation(rootContainer.getWidth() / 2,
                                rootContainer.getHeight() / 2);
                    }
                    praiseInfo.mType = 1;
                    praiseInfo.mCount = praiseInfo.mCount + 1;
                    mToolBar.setPraisedAnimated(true);
                    String text = CountFormatter.formatCount(getBaseContext(), praiseInfo.mCount);
                    mToolBar.setPraiseTip(TextUtils.isEmpty(text) ? null : text);
                    final String nid = praiseInfo.mNid;
                    // Runs after the increment, so the queued count is the new value.
                    recordStatistic("pro", nid, true, info);
                    SubscribeHelper.submitFeedback(nid, praiseInfo.mExt);
                    if (click) {
                        // Taps and non-tap praises are logged as separate events.
                        MiniVideoStatistics.logUpvote(true, getVideoNid(), getVideoVid(),
                                getSourceParam());
                    } else {
                        MiniVideoStatistics.logDoubleUpvote(getVideoNid(), getVideoVid(),
                                getSourceParam());
                    }
                }
            }
        }
    }

    /**
     * Entries with an empty nid are dropped. "pro" reads the praise status and count, "comment"
     * uses an empty count, "play_count" reads the play count, and other types leave count unset.
     * detailParams must be set: hasMore routes the entry to the "video" queue, otherwise to
     * "feed".
     */
    private void recordStatistic(String type, String nid, boolean status, MiniDetailResponse info) {
        if (TextUtils.isEmpty(nid)) {
            return;
        }
        DislikeState item = new DislikeState();
        item.itemId = nid;
        item.type = type;
        item.handled = false;
        if (TextUtils.equals("pro", type)) {
            MiniDetailResponse.PraiseInfo praiseInfo = info.data.meta.praise;
            item.status = status ? "1" : "0";
            item.count = String.valueOf(praiseInfo.mCount);
        } else if (TextUtils.equals("comment", type)) {
            item.count = "";
        } else if (TextUtils.equals("play_count", type)) {
            item.count = String.valueOf(info.data.meta.playCount.mCount);
        }
        ReportManager manager;
        if (detailParams.hasMore) {
            manager = ReportManager.getInstanceFor("video");
        } else {
            manager = ReportManager.getInstanceFor("feed");
        }
        manager.addItem(item);
    }

    public static CommonToolBar getToolBar(MiniVideoDetailNaActivity activity) {
        return activity.mToolBar;
    }

    public static FrameLayout getRootContainer(MiniVideoDetailNaActivity activity) {
        return activity.rootContainer;
    }

    public static boolean isCanScroll(MiniVideoDetailNaActivity params) {
        return params.canScroll;
    }

    public static int getPendingPageIndex(MiniVideoDetailNaActivity params) {
        return params.pendingPageIndex;
    }

    public static FrameLayout getFloatVideoContainer(MiniVideoDetailNaActivity params) {
        return params.floatVideoContainer;
    }

    public static MiniVideoDetailPlayer getPlayerController(MiniVideoDetailNaActivity params) {
        return params.playerController;
    }

    public static float getScreenLongSide(MiniVideoDetailNaActivity params) {
        return params.screenLongSide;
    }

    public static float getScreenShortSide(MiniVideoDetailNaActivity params) {
        return params.screenShortSide;
    }

    public static FrameLayout getPlayerHolder(MiniVideoDetailNaActivity params) {
        return params.playerHolder;
    }

    public static int getCurrentPageIndex(MiniVideoDetailNaActivity params) {
        return params.currentPageIndex;
    }

    /**
     * Opens the comment input dialog in mode 0 with the topic, placeholder, log id and nid of the
     * bound item's comment info; it does nothing without comment data.
     */
    public void openTopic() {
        if (feedItem != null && feedItem.extra != null) {
            MiniDetailResponse info = (MiniDetailResponse) feedItem.extra;
            if (info.data != null && info.data.meta != null &&
                    info.data.meta.comment != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("topic_id", info.data.meta.comment.mTopicId);
                params.put("placeholder", info.data.meta.comment.commentBoxDetailPlaceholder);
                params.put("logid", info.data.meta.comment.mLogid);
                params.put("NID", info.data.meta.comment.mNid);
                params.put("source", "mini_video");
                params.put("value", "mini_video");
                CommentDialogManager.showDialogWithParams(this, 0, params,
                        new MiniVideoCommentListener(this, info));
            }
        }
    }

    public static MiniVideoDetailOverContainer getOverContainer(MiniVideoDetailNaActivity params) {
        return params.overContainer;
    }

    public static void showCommentPopup(MiniVideoDetailNaActivity params) {
        params.showCommentDialog();
    }

    /**
     * Requires both comment and share info, because pageFrom and pageTag take the share title and
     * share icon URL.
     */
    private void showCommentDialog() {
        if (feedItem != null && feedItem.extra != null) {
            MiniDetailResponse info = (MiniDetailResponse) feedItem.extra;
            if (info.data != null && info.data.meta != null &&
                    info.data.meta.comment != null &&
                    info.data.meta.shareInfo != null) {
                CommentDetailPopup.CommentParams params =
                        new CommentDetailPopup.CommentParams();
                params.mNid = info.data.meta.comment.mNid;
                params.mTopicId = info.data.meta.comment.mTopicId;
                params.mSource = "mini_video";
                params.mLogid = info.data.meta.comment.mLogid;
                params.pageFrom = info.data.meta.shareInfo.mTitle;
                params.pageTag = info.data.meta.shareInfo.mIconUrl;
                if (commentDialog != null) {
                    commentDialog.dismiss();
                }
                commentDialog = new CommentDetailPopup(this, params);
                // The popup's screen ratio is fixed at 1.46; the count listener is attached after
                // the popup is shown.
                commentDialog.setScreenRatio(1.46f);
                commentDialog.showFrom(getWindow().getDecorView());
                commentDialog.setCountListener(new MiniVideoCommentCountListener(this));
            }
        }
    }

    /**
     * Sharing needs a link URL. A missing title is replaced by the app name and written back into
     * the model's share info, and an empty icon URL becomes null.
     */
    private void shareVideo(final String from) {
        if (feedItem != null && feedItem.extra != null) {
            MiniDetailResponse info = (MiniDetailResponse) feedItem.extra;
            if (info.data != null && info.data.meta != null &&
                    info.data.meta.shareInfo != null) {
                MiniDetailResponse.ShareInfo shareInfo = info.data.meta.shareInfo;
                if (TextUtils.isEmpty(shareInfo.mLinkUrl)) {
                    return;
                }
                if (TextUtils.isEmpty(shareInfo.mTitle)) {
                    shareInfo.mTitle = getResources().getString(R.string.app_name);
                }
                if (TextUtils.isEmpty(shareInfo.mIconUrl)) {
                    shareInfo.mIconUrl = null;
                }
                BaiduShareContent content = new BaiduShareContent();
                content.setTitle(shareInfo.mTitle);
                content.setContent(ShareUtils.getShareContent(MiniVideoDetailNaActivity.this,
                        info.data.meta.shareInfo.mContent, false));
                content.setLinkUrl(shareInfo.mLinkUrl);
                content.setShareType(4);
                content.setShareFrom(from);
                content.setIconUrl(shareInfo.mIconUrl);
                content.setExtraInfo("");
                content.setSource("feedsvideo");
                content.setShowLoading(false);
                ShareUtils.shareSync(MiniVideoDetailNaActivity.this,
                        null, content, new MiniVideoShareListener(MiniVideoDetailNaActivity.this));
            }
        }
    }

    /**
     * The return value of SubscribeHelper.subscribe sets both the model flag and the UI. A
     * successful follow shows 1 and a successful unfollow shows 2. A failed follow shows 3 (not
     * followed) and a failed unfollow shows 4 (still followed). bindFeedItem reads these just*
     * flags back on rebind.
     */
    private void updateFollowState(FeedVideoItem item, boolean follow) {
        MiniDetailResponse.AuthorInfo authorInfo = getAuthorInfo(item);
        if (authorInfo != null) {
            boolean success = SubscribeHelper.subscribe(this, item,
                    authorInfo, follow, followListener);
            if (success) {
                if (follow) {
                    authorInfo.justFollowed = true;
                    overContainer.setFollowState(1);
                } else {
                    authorInfo.justUnfollowed = true;
                    overContainer.setFollowState(2);
                }
            } else {
                if (follow) {
                    authorInfo.justFollowed = false;
                    overContainer.setFollowState(3);

                } else {
                    authorInfo.justUnfollowed = false;
                    overContainer.setFollowState(4);
                }

            }
        }
    }

    /**
     * Returns null when the item is null, its extra is not a MiniDetailResponse, or it has no
     * data.
     */
    private MiniDetailResponse.AuthorInfo getAuthorInfo(FeedVideoItem item) {
        MiniDetailResponse.AuthorInfo authorData = null;
        MiniDetailResponse detailInfo = null;
        if (item != null && item.extra instanceof MiniDetailResponse) {
            detailInfo = (MiniDetailResponse) item.extra;
        }
        if (detailInfo != null && detailInfo.data != null) {
            authorData = detailInfo.data.author;
        }
        return authorData;
    }

    /**
     * Returns the bound item's searchId, or "" when no item is bound.
     */
    private String getVideoNid() {
        return feedItem != null ? feedItem.searchId : "";
    }

    private String getVideoVid() {
        return feedItem != null ? feedItem.mVid : "";
    }

    /**
     * Consults only the "video" queue, and only for an author with an id and fans whose followMap
     * has both a type and a third_id. The first unhandled "follow" entry that matches is marked
     * handled even if it agrees with the current state. Status "1" means followed, and the UI
     * changes only when the two states differ.
     */
    private void syncFollowState() {
        if (feedItem != null && feedItem.extra != null) {
            MiniDetailResponse info = (MiniDetailResponse) feedItem.extra;
            if (info.data != null && info.data.author != null &&
                    !TextUtils.isEmpty(info.data.author.mId) && info.data.author.hasFans) {
                String type = info.data.author.followMap.get("type");
                String thirdId = info.data.author.followMap.get("third_id");
                if (TextUtils.isEmpty(type) || TextUtils.isEmpty(thirdId)) {
                    return;
                }
                boolean followState = info.data.author.isFollow;
                ReportManager manager = ReportManager.getInstanceFor("video");
                // Apply the first unhandled follow report that matches this author
                for (DislikeState state : manager.getItems()) {
                    if (!state.handled && TextUtils.equals("follow", state.type) &&
                            TextUtils.equals(type, state.extras.get("follow_type")) &&
                            TextUtils.equals(thirdId, state.extras.get("third_id"))) {
                        state.handled = true;
                        boolean follow = "1".equals(state.status);
                        if (followState != follow) {
                            info.data.author.isFollow = follow;
                            if (info.data.author.isFollow) {
                                overContainer.setFollowState(4);
                            } else {
                                overContainer.setFollowState(3);
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 2;
    }

    @Override
    protected int getToolBarStyle() {
        return 5;
    }

    @Override
    protected String getToolBarMenuStatisticSource() {
        return "svideo";
    }

    @Override
    protected View addLayout(View view) {
        FrameLayout layout = new FrameLayout(this);
        layout.setId(R.id.root);
        layout.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        if (mToolBar != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            layout.addView(mToolBar, lp);
            mToolBar.setBackgroundColor(0);
        }
        return layout;
    }

    private void initToolBar2() {
        // Requires mToolBar to exist; it sets the theme, the menu stats handler and the bottom-bar
        // click handler.
        mToolBar.applyMiniVideoTheme();

        mToolBar.setExtHandler(new MenuStatsProvider(this));
        setOnCommonToolItemClickListener(new BottomBarClickHandler(this));
    }

    /**
     * Builds a 30 dp square button at the top right with a 9 dp top margin and a 15 dp right
     * margin. The null check keeps it and its menu listener to a single registration.
     */
    private void initMoreButton() {
        if (moreButton == null) {
            moreButton = new ImageView(this);
            int size = DeviceUtil.dip2px(this, 30);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.RIGHT | Gravity.TOP);
            lp.topMargin = DeviceUtil.dip2px(this, 9);
            lp.rightMargin = DeviceUtil.dip2px(this, 15);
            moreButton.setImageResource(R.drawable.mini_video_detail_more_selector);
            moreButton.setBackgroundResource(R.drawable.mini_video_detail_menu_bk);
            moreButton.setScaleType(ImageView.ScaleType.CENTER);
            moreButton.setOnClickListener(new MenuButtonClickListener(this));
            rootContainer.addView(moreButton, lp);

            setOnCommonMenuItemClickListener(new MiniVideoMenuListener(this));
        }
    }

    private void initDragView() {
        dragView.setOnCloseListener(new MiniVideoDragListener(this));
        // Orientation is checked once at creation; a screen that starts in landscape has dragging
        // disabled.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dragView.disableDrag();
        }
    }

    /**
     * Skipped when the guide has been shown globally, when it was already shown in this instance,
     * or when no item is bound. Otherwise the guide fills the root and is made clickable so that
     * it takes the touches meant for the views beneath it.
     */
    private void showNoviceGuideOverlay() {
        if (VideoPlayConfig.isGuideShown()) {
            return;
        }
        if (noviceGuideShown || feedItem == null || feedItem.extra == null) {
            return;
        }
        MiniDetailResponse info = (MiniDetailResponse) feedItem.extra;
        if (info.data != null && info.data.conf != null &&
                info.data.conf.guideSwitch) {
            FrameLayout guideLayout = (FrameLayout) LayoutInflater.from(this).inflate(
                    R.layout.mini_video_novice_guide_layout, null);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            guideLayout.setLayoutParams(lp);
            rootContainer.addView(guideLayout);
            noviceGuideShown = true;
            guideLayout.setClickable(true);
            guideLayout.setOnTouchListener(new MiniVideoTouchListener(this, guideLayout));
        }
    }

    public static CommonMenu getToolMenu(MiniVideoDetailNaActivity activity) {
        return activity.mToolBarMenu;
    }
}
