/*
 * Hosts a full-screen picture viewer that picks one of two browsing delegates from the launch
 * intent and forwards lifecycle, click, configuration and night-mode events to it. A non-empty
 * "context" extra selects the album controller; otherwise a single-picture container is used and
 * toolbar icons come from the intent. The delegate's content view is then moved into a DragView,
 * and updateBackgroundAlpha fades the root background by a drag offset. The bottom toolbar,
 * long-press menu, sharing, image search, downloading and comment navigation all read the current
 * delegate, along with the shared fields mFlowSlog, pageContext and searchUrl. handleIntent must
 * run before setupDragView, because the drag wrapper needs the delegate's view.
 */
package com.baidu.searchbox.discovery.picture;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.menu.ActionMenu;
import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.browser.BrowserComponentHolder;
import com.baidu.browser.settings.SettingsHelper;
import com.baidu.browser.menu.CommonMenu;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.discovery.picture.viewer.AlbumController;
import com.baidu.searchbox.discovery.picture.viewer.BasePictureView;
import com.baidu.searchbox.discovery.picture.viewer.PictureContainerImpl;
import com.baidu.searchbox.discovery.picture.utils.PictureAlbumData;
import com.baidu.searchbox.discovery.picture.utils.PictureAlbumLoader;
import com.baidu.searchbox.discovery.picture.utils.PictureDownloader;
import com.baidu.searchbox.discovery.picture.utils.ShareInfo;
import com.baidu.searchbox.discovery.picture.widget.PictureBrowseView;
import com.baidu.searchbox.feed.data.ReportManager;
import com.baidu.searchbox.feed.model.DislikeState;
import com.baidu.searchbox.feed.model.FeedItemGroup;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.home.PerformanceFlowUtil;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.search.BarcodeInvokeListener;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.share.social.share.SocialShare;
import com.baidu.searchbox.sociality.bdcomment.CommentDialogManager;
import com.baidu.searchbox.sociality.bdcomment.data.CommentInputGuideInvokeEvent;
import com.baidu.searchbox.sociality.bdcomment.guide.InteractiveGuideManager;
import com.baidu.searchbox.socialshare.BaiduShareContent;
import com.baidu.searchbox.socialshare.SocialShareConfig;
import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.util.BitmapUtils;
import com.baidu.searchbox.util.LoginHelper;
import com.baidu.searchbox.util.Utility;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PictureBrowseActivity, browse picture and others
 * eg: pictures and albums, etc.
 */
public class PictureBrowseActivity extends NativeBottomNavigationActivity implements View.OnClickListener, View.OnLongClickListener, PictureBrowseCallback {

    /**
     * Mirrors the global debug flag. launch uses it to throw on null data in debug builds and to
     * return silently otherwise.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static String MENU_LIGHT_STYLE = "menu_light";

    /**
     * Found in initView. It hosts the delegates and the long-press menu, and its background alpha
     * is what updateBackgroundAlpha changes.
     */
    public FrameLayout rootView;
    /**
     * Built on the first long press and reused afterwards, so its items reflect the delegate type
     * at the time it was built.
     */
    public ActionMenu contextMenu;
    /**
     * Holds the "context" extra. Non-empty means album mode, and the value is also sent in share
     * ext params and image-set statistics. After handleIntent it may be null when the extra is
     * absent.
     */
    public String pageContext = "";

    /**
     * Stays null when the delegate has no content view, since setupDragView then creates nothing.
     */
    public DragView dragView;
    /**
     * Replaced on every handleIntent call, including the calls made from onNewIntent.
     */
    public BasePictureView browseDelegate;
    /**
     * Overwritten by the "slog" extra, which may be null. onShareClick treats "-1", null and empty
     * all as "no slog".
     */
    public String mFlowSlog = "-1";
    public ExtMenuItem.MenuItemClickListener menuItemListener = new BrowseMenuListener(PictureBrowseActivity.this);
    /**
     * Created on the first download request, then quit and cleared in onDestroy.
     */
    public PictureDownloader pictureLoader;
    public BarcodeInvokeListener searchListener = new PictureSearchCallback(PictureBrowseActivity.this);
    /**
     * Written through setSearchUrl. When non-empty, searchCurrentImage opens it instead of
     * computing a search url from the current picture.
     */
    public String searchUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableDrawDuringWindowsAnimating(true);
        // Sticky subscription, so an event posted before this activity existed is still delivered.
        // It is released by RxBus.unregister in onDestroy.
        RxBus.subscribeSticky(this, CommentInputGuideInvokeEvent.class,
                new CommentInputGuideAction(this));
        setPendingTransition(R.anim.slide_in_from_right, R.anim.hold, R.anim.hold, R.anim.slide_out_to_right);
        setContentView(R.layout.picture_browse_layout);
        // Must follow setContentView, because initView looks up the root view in the inflated
        // layout.
        initView();
        PerformanceFlowUtil.addEvent("1");
        // Creates the delegate before setupDragView wraps its content view. Reversing the two
        // calls would leave dragView null.
        handleIntent();
        setupDragView();
        setToolbarMenuExtHandler();
        setEnableSliding(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Replaces the stored intent so that handleIntent, which reads getIntent, sees the new
            // extras.
            setIntent(intent);
            handleIntent();
        }
    }

    private void initView() {
        rootView = (FrameLayout) findViewById(R.id.picture_root_view);
        // The grandparent is made transparent, so the only backdrop is rootView's own color, whose
        // alpha the drag fade changes.
        rootView.setBackgroundColor(getResources().getColor(R.color.picture_browse_bg));
        ((View) rootView.getParent().getParent()).setBackgroundColor(getResources().getColor(R.color.transparent));

        this.initCommonToolItemClickListener();
        setNightModelForFontSizeWindow(true , true);
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // A null intent has nothing to show, so the activity finishes.
        if (intent != null) {
            mFlowSlog = intent.getStringExtra("slog");
            pageContext = intent.getStringExtra("context");
            if (!TextUtils.isEmpty(pageContext)) { //NOTE 相册入口
                browseDelegate = new AlbumController(this, rootView);
                hideToolbarIcons();
            } else {    //NOTE 图片入口
                browseDelegate = new PictureContainerImpl(this, rootView);
                handleToolbarIconsFromIntent(intent);
            }

            // The delegate reads its extras only after construction, once the toolbar setup for
            // its mode is done.
            browseDelegate.handleIntent(intent);
            showBackTips();
            this.handleCommonMenuItemFromIntent(intent);
        } else {
            finish();
        }
    }

    private void hideToolbarIcons() {
        if (mToolBar != null) {
            // Album mode hides toolbar items 8 and 9. A missing toolbar is skipped.
            mToolBar.setItemVisible(8, false);
            mToolBar.setItemVisible(9, false);
        }
    }

    /**
     * Moves the delegate's view out of its parent into a new DragView, then inserts the DragView
     * at index 0 of that same parent, so it sits beneath any sibling added earlier.
     */
    private void setupDragView() {
        if (browseDelegate != null && browseDelegate.getContentView() != null) {
            dragView = new DragView(this);
            dragView.setOnCloseListener(new DragViewListener(this));
            View browseView = browseDelegate.getContentView();
            ViewGroup vp = (ViewGroup) browseView.getParent();
            vp.removeView(browseView);
            dragView.addView(browseView);
            vp.addView(dragView, 0);

            // Starts with drag disabled in landscape, matching what onConfigurationChanged does
            // when the orientation changes later.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                dragView.disableDrag();
            }
        }
    }

    @Override
    public void finishActivity() {
        // Zeroes every transition before finishing, so no slide-out animation plays.
        setPendingTransition(0, 0, 0, 0);
        finish();
    }

    @Override
    public void updateBackgroundAlpha(int dragOffset) {
        // The sign of the offset is ignored. Math.abs(Integer.MIN_VALUE) stays negative, matches
        // neither branch, and leaves alpha at 0.
        int absOffset = Math.abs(dragOffset);
        int alpha = 0;
        // Below 300 the alpha drops gently from 255 toward 235; for example, 150 gives 255 -
        // 150/300*20 = 245.
        if (absOffset >= 0 && absOffset < 300) {
            alpha = (int) (255f - (float) absOffset / 300f * 20);
        } else if (absOffset >= 300) {
            // From 300 the alpha falls linearly from 235 toward 0 over the next 900; for example,
            // 750 gives 235 - 450/900*235 = 117.5, truncated to 117. At 1200 it reaches 0.
            alpha = (int) ((255 - 20) - ((float) (absOffset - 300) / 900f * (255 - 20)));
        }

        if (alpha < 0) {
            alpha = 0;
        }

        // mutate keeps this alpha change from reaching other drawables that share the same
        // constant state.
        rootView.getBackground().mutate().setAlpha(alpha);
    }

    @Override
    protected int getToolBarStyle() {
        return 6;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 7;
    }

    @Override
    protected View addLayout(View content) {
        // Stacks the content at full size and overlays the toolbar at the bottom of the same
        // frame, so the toolbar floats over the pictures.
        FrameLayout view = new FrameLayout(this);
        view.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (mToolBar != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            view.addView(mToolBar, params);
        }

        return view;
    }

    protected void setToolbarMenuExtHandler() {
        // One handler instance is shared by both the toolbar and its menu.
        BrowseStatsProvider ExtHandler = new BrowseStatsProvider(this);
        if (mToolBar != null) {
            mToolBar.setExtHandler(ExtHandler);
        }

        if (mToolBarMenu != null) {
            mToolBarMenu.setExtHandler(ExtHandler);
        }

        if (mToolBarMenu != null) {
            // Menu statistics report "tool" as the source and "album" as the page.
            mToolBarMenu.setStatisticSource("tool");
            mToolBarMenu.setStatisticPage("album");
        }

        // set common ToolBar show photo(评论中出现图片评论入口)
        boolean commentToolbarTip = AppConfig.getInstance().getSwitch("comment_toolbar_tip", false);
        if (commentToolbarTip) {
            mToolBar.setCommonBarPhotoAB(true);
        }
    }

    @Override
    protected String getToolBarMenuStatisticSource() {
        // Also serves as the source for the back event reported in doBackStatistic.
        return "album";
    }

    @Override
    public void showToolBarMenu() {
        if (mToolBarMenu != null) {
            mToolBarMenu.show();
        }
    }

    @Override
    public void openReport(String slog) {
        processReport(slog);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The delegate relayouts first, then the toolbar. Drag is allowed only in portrait, and
        // the share panel, comment dialog and guide fragment follow the new orientation.
        if (browseDelegate != null) {
            browseDelegate.applyConfiguration(newConfig);
        }
        if (mToolBar != null) {
            mToolBar.onOrientationChanged();
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { //NOTE 横屏时, 禁止退出操作
            if (dragView != null) {
                dragView.disableDrag();
            }
        } else {  //NOTE 竖屏时, 启用退出操作
            if (dragView != null) {
                dragView.enableDrag();
            }
        }
        SocialShare.getInstance(this).setOrientation(newConfig.orientation);
        CommentDialogManager.setDialogOrientation(newConfig.orientation);
        InteractiveGuideManager.removeGuideFragment(this, newConfig.orientation);
    }

    @Override
    public void onClick(View v) {
        if (browseDelegate != null) {
            browseDelegate.onClick(v);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (browseDelegate != null) {
            browseDelegate.onResume();
        }
        // Re-reads the stored comment record on every resume, so a count changed elsewhere shows
        // up on return.
        refreshCommentCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (browseDelegate != null) {
            browseDelegate.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (browseDelegate != null) {
            browseDelegate.onDestroy();
        }
        // Stops any running downloader and drops the reference, so a later download would create a
        // new one.
        if (pictureLoader != null) {
            pictureLoader.quit();
            pictureLoader = null;
        }

        // The shared share instance is cleaned only when its panel is not showing.
        if (!SocialShare.getInstance(this).isShowing()) {
            SocialShare.clean();
        }
        RxBus.unregister(this);
    }

    @Override
    public void updateToolBarVisibility(int displayFlags) {
        if (mToolBar != null) {
            if (this.shouldShowToolbar(displayFlags)) {
                mToolBar.setVisibility(View.VISIBLE);
            } else {
                mToolBar.setVisibility(View.GONE);
            }
        }
    }

    private boolean shouldShowToolbar(int displayFlags) {
        // Checks bits in priority order. Bit 8 hides, then 0x10 shows, then 2 shows, then 1 hides,
        // and the default shows. For example, 0x18 hides because 8 wins, 3 shows because 2 beats
        // 1, 1 hides, and 0 shows.
        return ((displayFlags & 8) == 8) ?
                false : ((displayFlags & 0x10) == 16) ?
                true : ((displayFlags & 2) == 2) ?
                true : ((displayFlags & 1) == 1) ?
                false : true;
    }

    @Override
    public void bindFeedItem(FeedItemGroup item) {
        // A null group is ignored, leaving the earlier report and favorite data in place.
        if (item == null) {
            return;
        }
        mPageReportData = item.topicInfo;
        mFavorOptionsData = item.favorite;
        updateStarUI(mFavorOptionsData);
        if (mToolBar != null) {
            // A non-zero count shows the comment items with commentCount and records a "comment"
            // entry. Zero hides toolbar items 7 and 10 instead.
            if (item.count != 0) {
                updateToolbarPraise(item.commentCount);
                if (!TextUtils.isEmpty(item.commentBoxPlaceholder)) {
                    mToolBar.setCommentDraft(item.commentBoxPlaceholder);
                    mToolBar.setCommentDraftText(SpannableString.valueOf(item.commentBoxPlaceholder));
                }
                addFeedRecord("comment", item);
            } else {
                mToolBar.setItemVisible(7, false);
                mToolBar.setItemVisible(10, false);
            }
        }
    }

    @Override
    public void downloadPicture(String pictureUrl) {
        // The downloader is reused across requests; an empty url only skips the download request
        // itself.
        if (pictureLoader == null) {
            pictureLoader = new PictureDownloader(this);
        }

        if (!TextUtils.isEmpty(pictureUrl)) {
            pictureLoader.requestDownload(pictureUrl);
        }
        // Reported even when the picture url is empty and no download was requested.
        PictureStatistics.reportAlbumDownload(pictureUrl, mFlowSlog);
    }

    private void addFeedRecord(String type, FeedItemGroup itemData) {
        // Items without a nid are not recorded. refreshCommentCount later looks the entry up again
        // by nid and the "comment" type.
        if (!TextUtils.isEmpty(itemData.mNid)) {
            DislikeState itemState = new DislikeState();
            itemState.itemId = itemData.mNid;
            itemState.type = type;
            itemState.consumed = false;
            itemState.count = itemData.commentCount;
            ReportManager.getInstanceFor("feed").addItem(itemState);
        }
    }

    private void initCommonToolItemClickListener() {
        this.setOnCommonToolItemClickListener(new BottomBarClickListener(this));
    }

    /**
     * Jumps to the comment page of the current album.
     */
    void openCommentPage(int from) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            // The toast only informs the user; the method still goes on to build and dispatch the
            // page url.
            ToastBuilder.makeText(getApplicationContext(), R.string.common_comment_net_err).setDuration(3).showToast();
        }
        // Only album mode has the comment command data this needs.
        if (browseDelegate instanceof AlbumController) {
            FeedItemGroup item = ((AlbumController) browseDelegate).getAlbum();
            if (item != null) {
                String commentInfo = item.commentCmd;
                if (!TextUtils.isEmpty(commentInfo)) {
                    try {
                        JSONObject commentInfoJsonObject = new JSONObject(commentInfo);
                        // commentCmd is JSON whose "url" key gives the base page. A missing key
                        // throws JSONException, which the catch below swallows.
                        String pageUrl = commentInfoJsonObject.getString("url");
                        String iconUrl = "";
                        String shareTitle = "";
                        if (browseDelegate != null && browseDelegate.getFirstPicture() != null) {
                            shareTitle = browseDelegate.getFirstPicture().getTitle();
                            iconUrl = browseDelegate.getFirstPicture().getUrl();
                        }

                        if (!TextUtils.isEmpty(item.mNid)) {
                            // Parameters are appended only when a nid exists. For example, base
                            // "P?a=1" with nid "n1" and from 1 becomes
                            // "P?a=1&nid=n1&sharetitle=…&iconUrl=…&clientFrom=1". String.valueOf
                            // turns a null title into "null".
                            pageUrl += "&nid=" + item.mNid;
                            pageUrl += "&sharetitle=" + URLEncoder.encode(String.valueOf(shareTitle), "utf-8");
                            pageUrl += "&iconUrl=" + URLEncoder.encode(iconUrl, "utf-8");
                            pageUrl += "&clientFrom=" + String.valueOf(from);
                            if (!TextUtils.isEmpty(pageUrl)) {
                                UnitedSchemeDispatcher.dispatch(this, Uri.parse(pageUrl), "inside");
                            }
                        }
                    } catch (Exception e) {
                        // Catches JSON errors and encoding failures alike; the page is simply not
                        // opened.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    void onShareClick() {
        // The album share runs only when the current source is non-empty. Otherwise the current
        // view is shared as an image.
        if (browseDelegate instanceof AlbumController
                && !TextUtils.isEmpty(browseDelegate.getCurrentSource())) {

            FeedItemGroup feedData = ((AlbumController)browseDelegate).getAlbum();
            ShareInfo shareInfo = browseDelegate.getFirstPicture();
            String shareTitle = "", shareContent = "", iconUrl = "";
            if (shareInfo != null) {
                shareTitle = shareInfo.getTitle();
                shareContent = shareInfo.getDescription();
                iconUrl = shareInfo.getUrl();
            }

            BaiduShareContent shareContentObj = new BaiduShareContent();
            shareContentObj.setTitle(shareTitle);
            shareContentObj.setContent(ShareUtils.getShareContent(this, shareContent, false));
            // The link is the album's h5Url, or an empty string when no album group is loaded.
            shareContentObj.setLinkUrl(feedData == null ? "" : feedData.h5Url);
            shareContentObj.setIconUrl(iconUrl);
            shareContentObj.setShareType(1);
            shareContentObj.setSource("other_album");
            shareContentObj.setShareWay("all");

            JSONObject extParams = new JSONObject();
            JSONObject fParams = new JSONObject();
            try {
                if (!TextUtils.isEmpty(pageContext)) {
                    extParams.put("context", pageContext);
                }
                // The slog goes into both the ext params and the statistics params, but only when
                // it is set and not the "-1" default.
                if (!TextUtils.isEmpty(mFlowSlog) && !"-1".equals(mFlowSlog)) {
                    extParams.put("slog", mFlowSlog);
                    fParams.put("slog", mFlowSlog);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            shareContentObj.setExtParams(extParams.toString());
            shareContentObj.setStatisticParams(fParams.toString());
            ShareUtils.shareSync(this, null, false, shareContentObj);
        } else {
            View view = browseDelegate.getCurrentView();
            Bitmap bitmap = null;
            if (view instanceof PictureBrowseView) {
                // A PictureBrowseView contributes a duplicate of its decoded bitmap, and its zoom
                // view becomes the screenshot source.
                bitmap = BitmapUtils.duplicateBitmap(((PictureBrowseView) view).getImageViewBitmap());
                view = ((PictureBrowseView) view).getZoomDraweeView();
            }

            if (view == null) {
                return;
            }

            // When no bitmap could be taken from the view, a screenshot of it is used instead.
            if (bitmap == null) {
                bitmap = ShareUtils.getScreenShot(view);
            }
            String shareTitle = "", iconUrl = "";
            if (browseDelegate.getFirstPicture() != null) {
                shareTitle = browseDelegate.getFirstPicture().getTitle();
                iconUrl = browseDelegate.getFirstPicture().getUrl();
            }
            ShareUtils.shareSync(this, ShareUtils.getShareContent(this, shareTitle, false),
                    iconUrl, bitmap, "other_image");
        }
        // Runs after either branch has called shareSync, marking the share config as a picture
        // share.
        SocialShareConfig.reset();
        SocialShareConfig.setPictureShare(true);
        StatisticsHelper.onEvent(getApplicationContext() ,  "015509");
        PictureStatistics.reportImgSetEvent(pageContext);
    }

    void searchCurrentImage() {
        // With no delegate, the empty url leads to the "url is empty" toast.
        String url = browseDelegate == null ? "" : browseDelegate.getCurrentUrl();
        if (TextUtils.isEmpty(url)) {
            ToastBuilder.makeText(getApplicationContext(), R.string.img_url_is_empty).setDuration(2).showToast();
        } else if (!TextUtils.isEmpty(searchUrl)) {
            SearchManager.reportImageSearch(this, searchUrl, browseDelegate.getCurrentSource(), "16", getSearchSource());
            Utility.loadUrl(PictureBrowseActivity.this, searchUrl, false, true);
        } else if (!TextUtils.isEmpty(SearchManager.getImageSearchUrl(url))) {
            SearchManager.reportImageSearch(this, SearchManager.getImageSearchUrl(url), browseDelegate.getCurrentSource(), "16", getSearchSource());
            Utility.loadUrl(PictureBrowseActivity.this, SearchManager.getImageSearchUrl(url), false, true);
        } else {
            ToastBuilder.makeText(getApplicationContext(), R.string.search_img_failed).setDuration(2).showToast();
        }
    }

    private String getSearchSource() {
        // A null delegate or an odd position yields "album_pic", and an even position yields
        // "album_detail"; for example, position 3 gives "album_pic" and position 4 gives
        // "album_detail".
        boolean isPic = ((browseDelegate == null) || (browseDelegate.getCurrentPosition() & 1) == 1);
        return "album_" + (isPic ? "pic" : "detail");
    }

    void loginAndRun() {
        // The url is captured before login, so the callback acts on the picture that was current
        // when the request was made.
        String url = browseDelegate.getCurrentUrl();

        LoginHelper.loginAndRun(this, new SaveToYunCallback(PictureBrowseActivity.this, url));

    }

    @Override
    protected void commentScuess() {
        // After a comment is posted, the stored count is refreshed and the comment page is opened
        // with from=1.
        refreshCommentCount();
        openCommentPage(1);
    }

    private void refreshCommentCount() {
        if (browseDelegate instanceof AlbumController) {
            FeedItemGroup data = ((AlbumController)browseDelegate).getAlbum();
            if (data != null) {
                // Reads the record that addFeedRecord keyed by nid and the "comment" type. With no
                // record, the toolbar is left unchanged.
                DislikeState state = ReportManager.getInstanceFor("feed").findItem(data.mNid, "comment");
                if (mToolBar != null && state != null) {
                    updateToolbarPraise(state.count);
                }
            }
        }
    }

    private void updateToolbarPraise(String count) {
        // Makes items 7 and 10 visible before setting the tip, so this also undoes the hiding done
        // in bindFeedItem.
        mToolBar.setItemVisible(7, true);
        mToolBar.setItemVisible(10, true);
        // The count string is parsed safely, then formatted. An empty formatted result clears the
        // tip by passing null.
        String text = FeedUtil.formatCount(this, FeedUtil.parseIntSafe(count));
        mToolBar.setCommentsTip(TextUtils.isEmpty(text) ? null : text);
    }

    @Override
    public boolean onLongClick(View v) {
        // Long presses on the album's end-page ad are consumed without showing a menu.
        if (browseDelegate instanceof AlbumController
                && TextUtils.equals("end_page_ad", browseDelegate.getCurrentUrl())) {
            return true;
        }

        if (browseDelegate instanceof AlbumController
                && !TextUtils.isEmpty(browseDelegate.getCurrentUrl())) {
            // In album mode, an image search url is requested as soon as the long press happens,
            // before any menu item is chosen.
            SearchManager.requestImageSearchUrl(this, browseDelegate.getCurrentUrl(), browseDelegate.getCurrentSource(), "15", getSearchSource(), searchListener);
        }

        if (contextMenu == null) {
            contextMenu = new ActionMenu(rootView);
            // Item ids are 1 for download, 2 for search (album mode only), 0 for share and 3 for
            // save to net. menuItemListener dispatches on these ids.
            contextMenu.addMenuItem(1, R.string.contextmenu_download_image, R.drawable.menu_save);
            if (browseDelegate instanceof AlbumController) {
                contextMenu.addMenuItem(2, R.string.contextmenu_search_img, R.drawable.menu_search_img);
            }

            contextMenu.addMenuItem(0, R.string.browser_menu_share, R.drawable.menu_share);
            contextMenu.addMenuItem(3, R.string.browser_menu_save_image_net, R.drawable.menu_save_net);
            contextMenu.setOnMenuItemClickListener(menuItemListener);
            contextMenu.show();
        } else {
            contextMenu.show();
        }
        // Always consumes the long press.
        return true;
    }

    @Override
    protected void onCommonMenuStateChanged(CommonMenu menu, int state) {
        // State 1 hides the toolbar and any other state shows it. The delegate is told of every
        // state change.
        if (state == 1) {
            if (mToolBar != null) {
                mToolBar.setVisibility(View.GONE);
            }
        } else {
            if (mToolBar != null) {
                mToolBar.setVisibility(View.VISIBLE);
            }
        }

        if (browseDelegate != null) {
            browseDelegate.onVisibilityChanged(state);
        }
    }

    @Override
    protected String getUrl() {
        // Reports the current source as the page url, or an empty string when no delegate exists.
        return browseDelegate != null ? browseDelegate.getCurrentSource() : "";
    }

    @Override
    public boolean onKeyUp(int keyCode, final KeyEvent event) {
        boolean result = false;
        // The menu key opens the common menu and is consumed. All other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            this.showMenu();
            result = true;
        } else {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    @Override
    protected String getSlog() {
        return mFlowSlog;
    }

    /**
     * 图集后退上报
     */
    @Override
    protected void doBackStatistic() {
        // Reports event "206" with the slog and whether the back pop guide is showing ("1" or
        // "0").
        HashMap<String, String> params = new HashMap<>();
        params.put("slog", getSlog());
        SettingsHelper settings = BrowserComponentHolder.sProvider.getSettingsHelper();
        params.put("guide", isShowBackPop() ? "1" : "0");
        settings.reportEvent("206", getToolBarMenuStatisticSource(), "key", params);
    }

    /**
     * 调起大图查看页面
     *
     * @param context android.content.Context
     * @param data    PictureAlbumData
     */
    public static void launch(Context context, PictureAlbumData data) {
        if (data == null) {
            if (DEBUG) {
                throw new IllegalArgumentException("The params can NOT be null");
            }
            return;
        } else {
            // The url and image lists are handed to PictureAlbumLoader's static setters rather
            // than the intent; only the index, modes, flags and source travel as extras.
            PictureAlbumLoader.setUrls(data.getUrls());
            PictureAlbumLoader.setPictureList(data.getImages());
        }

        Intent intent = new Intent(context, PictureBrowseActivity.class);
        intent.putExtra("com.baidu.searchbox.EXTRA_PICTURE_INDEX", data.getIndex());
        intent.putExtra("com.baidu.searchbox.EXTRA_BROWSE_FILE", data.getUrlMode());
        intent.putExtra("com.baidu.searchbox.EXTRA_ALBUMS_FLAG", data.getDefaultMode());
        intent.putExtra("com.baidu.searchbox.EXTRA_ACTION_FLAGS", data.getFlags());
        intent.putExtra("com.baidu.searchbox.EXTRA_LAUNCH_SOURCE", data.getSource());

        // Started through startActivitySafely rather than calling context.startActivity directly.
        Utility.startActivitySafely(context, intent);
    }

    @Override
    public void onNightModeChanged(final boolean isNightMode) {
        super.onNightModeChanged(isNightMode);
        if (browseDelegate != null) {
            // The delegate restyles first, then the root background color and the font-size window
            // are re-applied for the new mode.
            browseDelegate.onNightModeChanged(isNightMode);
        }
        rootView.setBackgroundColor(getResources().getColor(R.color.picture_browse_bg));
        setNightModelForFontSizeWindow(true , true);
    }

    // Accessors used by the listeners and runnables of this package.
    public static BasePictureView getBrowseDelegate(PictureBrowseActivity owner) {
        return owner.browseDelegate;
    }

    /**
     * Stores the search url that searchCurrentImage prefers over computing one from the current
     * picture.
     */
    public static void setSearchUrl(PictureBrowseActivity owner, String value) {
        owner.searchUrl = value;
    }
}
