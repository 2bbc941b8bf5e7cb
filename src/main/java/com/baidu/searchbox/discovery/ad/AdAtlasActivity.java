/*
 * Shows a swipeable full-screen gallery of ad pictures, where each ad item becomes one pager page
 * with its title, description and an optional action button. onCreate builds the views and
 * listeners, then handleIntent reads the JSON "params" extra for the landing URL, channel id and
 * report flags, and starts AdFetcher with a callback object. The static methods at the end expose
 * fields and private steps to such helper classes. setupViews flattens the picture groups into
 * pictureItems, builds the pager and selects the first page; each selection moves the group
 * position, refreshes the description panel and sends a one-time impression log. Dragging the page
 * fades the background and hides the overlay views until the drag returns to rest.
 */
package com.baidu.searchbox.discovery.ad;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.LoadingViewUtils;
import com.baidu.android.ext.widget.menu.ActionMenu;
import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.browser.menu.CommonMenu;
import com.baidu.fresco.view.MultiViewPager;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.discovery.picture.DragView;
import com.baidu.searchbox.discovery.picture.PictureUrlCallback;
import com.baidu.searchbox.discovery.picture.proto.PictureProtos;
import com.baidu.searchbox.discovery.picture.utils.PictureAlbumData;
import com.baidu.searchbox.discovery.picture.utils.PictureCachePrefs;
import com.baidu.searchbox.discovery.picture.utils.PictureDownloader;
import com.baidu.searchbox.discovery.picture.utils.ShareInfo;
import com.baidu.searchbox.discovery.picture.widget.PictureActionBar;
import com.baidu.searchbox.discovery.ad.model.AdItemList;
import com.baidu.searchbox.discovery.ad.request.AdFetcher;
import com.baidu.searchbox.common.event.AppEvent;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedRequestInfo;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.home.feed.ScreenManager;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.share.social.share.SocialShare;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.socialshare.BaiduShareContent;
import com.baidu.searchbox.socialshare.SocialShareConfig;
import com.baidu.searchbox.ui.NetworkErrorView;
import com.baidu.searchbox.util.FontSizeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Name:        AdAtlasActivity
 * Description: 图集浏览页面
 */
@SuppressWarnings("deprecation")
public class AdAtlasActivity extends NativeBottomNavigationActivity
        implements View.OnClickListener, View.OnLongClickListener, ExtMenuItem.MenuItemClickListener, DragView.DragListener {

    /**
     * True while the full description panel is shown, false while the compact index view replaces
     * it; written by setDescVisible and read by onPageSelected.
     */
    public boolean descVisible = true;

    public FrameLayout pictureRootView;
    public AtlasActionBar actionBar;
    public MultiViewPager viewPager;
    public AdAtlasPagerAdapter pagerAdapter;
    public AdAtlasPictureDescView descView;
    /**
     * One entry per pager page, rebuilt by rebuildPictureItems from the tags of every group and
     * handed to the pager adapter.
     */
    public ArrayList<ShareInfo> pictureItems = new ArrayList<>();
    public View userGuideView;
    public View marginView;//margintop距离

    /**
     * Pager position of the last handled selection; onPageSelected compares a new position against
     * it to tell forward from backward moves.
     */
    public int currentIndex = 0;
    /**
     * Index into groups, kept within range by clampGroupIndex.
     */
    public int currentGroup;
    /**
     * Page offset inside the current group, stepped by one on each selection change.
     */
    public int groupOffset;

    public DragView dragView;
    public NetworkErrorView networkErrorView;
    public DragView errorDragView;

    public List<PictureProtos.PictureInfo> groups;
    public TextView contentView;
    public Button actionButton;

    /**
     * Highest 1-based page number seen so far; it only grows.
     */
    public int maxViewedIndex;
    public PictureUrlCallback pageListener;

    /**
     * Set by rebuildPictureItems to whether any group is valid; when false, page selection takes
     * the reduced onPageSelectedWithoutDescription path.
     */
    public boolean hasDescriptions = true;
    /**
     * Views hidden by a drag, kept so that only these are shown again when the drag returns to
     * distance 0.
     */
    public List<View> hiddenViews = new ArrayList<>();
    public ActionMenu contextMenu;
    public PictureDownloader imageSaver;
    public String mChannelId = "";
    /**
     * Shared by all instances: created by the first onCreate, each instance registers itself, and
     * onDestroy drops the manager once its size reaches 0.
     */
    public static ScreenManager sSessionManager = null;

    public RelativeLayout simpleDescView;
    public TextView simpleDescIndexView;
    /**
     * Raw "context" string from the launch params; passed to the adapter and into the share
     * extras.
     */
    public String adContext = "";
    public String mUrl = "";
    public AdItemList adData;
    public FrameLayout networkErrorContainer;
    /**
     * Set by showLoadError; while true the long-press menu does not share.
     */
    public boolean loadFailed = false;

    public TextView mTitleView;

    /**
     * Skin mode last applied by updateSkin, so onNightModeChanged reapplies colors only when the
     * mode really changes.
     */
    public boolean mIsNightMode = false;

    /**
     * The page listener exists from construction, so setupPager can hand it to each new adapter.
     */
    public AdAtlasActivity() {
        pageListener = new AtlasPictureListener(this);
    }

    @Override
    protected int getToolBarStyle() {
        return 6;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 10;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        enableDrawDuringWindowsAnimating(true);

        // The guard check comes before setContentView, so when it holds, only super.onCreate
        // runs and no view exists.
        if (ActivityGuard.shouldSkipCreate(this)) {
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        setContentView(R.layout.ad_atlas_layout);
        initView();
        initListener();

        handleIntent();

        // The shared manager is created lazily and this instance is pushed onto it; onDestroy
        // removes it again.
        if (sSessionManager == null) {
            sSessionManager = new ScreenManager();
        }
        sSessionManager.pushActivity2(this);

        // Several toolbar items are hidden on this page; the ids are the toolbar's own.
        if(mToolBar != null){
            mToolBar.setItemVisible(7,false);
            mToolBar.setItemVisible(2,false);
            mToolBar.setItemVisible(3,false);
            mToolBar.setItemVisible(4,false);
            mToolBar.setItemVisible(6,false);
            mToolBar.setItemVisible(8,false);
            mToolBar.setItemVisible(10,false);
        }
        if (mToolBarMenu != null) {
            mToolBarMenu.setStatisticSource("tool");
            mToolBarMenu.setStatisticPage("ad_atlas");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent replaces the old one so handleIntent parses the new params and loads
        // again.
        super.onNewIntent(intent);
        if (intent != null) {
            setIntent(intent);
            handleIntent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Font sizes are read fresh on every setDescriptionText call, so this redraw picks up a
        // font setting changed while the page was away.
        updateCounter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the downloader created by saveCurrentImage.
        if (imageSaver != null) {
            imageSaver.quit();
            imageSaver = null;
        }
        if(adData != null) {
            adData = null;
        }
        // Drops this instance from the shared manager and clears the static reference when no
        // instances remain, so the next onCreate starts a new one.
        if (sSessionManager != null) {
            sSessionManager.removeActivity(this);
            if (sSessionManager.getSize() == 0) {
                sSessionManager = null;
            }
        }
        if (SocialShare.getInstance(this).isShowing()) {
            SocialShare.dismissAll();
        }
        // Matches the subscription made in initListener.
        RxBus.unregister(this);
    }

    @SuppressWarnings("ConstantConditions")
    private void initView() {
        // The error screen is built in code: a NetworkErrorView wrapped in its own DragView so it
        // can also be dragged away, then placed in the error container.
        pictureRootView = (FrameLayout) findViewById(R.id.picture_root_view);
        networkErrorContainer = (FrameLayout) findViewById(R.id.picture_browse_network_error);
        networkErrorView = new NetworkErrorView(this);
        networkErrorView.updateUI(2);
        errorDragView = new DragView(this);
        dragView = (DragView) findViewById(R.id.drag_view);
        marginView = findViewById(R.id.picture_margin_view);
        actionBar = (AtlasActionBar) findViewById(R.id.picture_toolbar);
        actionBar.setOnButtonClickListener(new ActionBarClickListener());
        ((View) pictureRootView.getParent().getParent()).setBackgroundColor(getResources().getColor(R.color.transparent));
        errorDragView.addView(networkErrorView);
        networkErrorContainer.addView(errorDragView);
        setNightModelForFontSizeWindow(true, true);

        PictureAlbumData pictureAlbumData = new PictureAlbumData();
        pictureAlbumData.setShowSource(false);
    }

    private void initListener(){
        // The error container starts hidden and is shown only by showLoadError.
        if(networkErrorContainer != null){
            networkErrorContainer.setVisibility(View.GONE);
            networkErrorView.setReloadClickListener(new AtlasRetryClickListener(this));
        }
        initCommonToolItemClickListener();
        // The picture drag view closes through this activity's onClose; the error drag view uses
        // its own callback.
        dragView.setOnCloseListener(this);
        errorDragView.setOnCloseListener(new AtlasDragCallback(this));
        RxBus.subscribe(this, AppEvent.class, new AtlasEventSubscriber(this));
    }

    /**
     * Does nothing until setupPager has created the pager and adapter; both the full and compact
     * views get the same "n/count" index text.
     */
    private void updateCounter(){
        if (viewPager != null && pagerAdapter != null) {
            int index = viewPager.getCurrentItem();
            int count = pagerAdapter.getCount();

            AdItemList.AdItem adItem = getCurrentAdItem();
            // The full view shows the item's description after the index, the compact view shows
            // only the index.
            String desc = adItem != null ? adItem.description : "";
            setDescriptionText(index, count,desc , contentView);
            setDescriptionText(index, count, "", simpleDescIndexView);
        }
    }

    /**
     * The activity finishes when there is no intent, the "params" extra is empty, or it is not
     * valid JSON.
     */
    private void handleIntent(){
        Intent targetIntent = getIntent();
        if (targetIntent == null) {
            finish();
        } else {
            String params = targetIntent.getStringExtra("params");

            if (TextUtils.isEmpty(params)) {
                finish();
            } else {
                try {
                    JSONObject json = new JSONObject(params);
                    // parseParams runs first and may already start the fetch or show the error
                    // view; parseAdFlag catches its own parse errors.
                    parseParams(json);
                    parseAdFlag(json);

                } catch (JSONException e) {
                    e.printStackTrace();
                    finish();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Drag-to-close is turned off in landscape and back on in any other orientation.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            if(dragView != null){
                dragView.disableDrag();
            }
        }else {
            if(dragView != null){
                dragView.enableDrag();
            }
        }
        if (mToolBar != null) {
            mToolBar.requestLayout();
        }
        SocialShare.getInstance(this).setOrientation(newConfig.orientation);
    }

    /**
     * A missing "lpUrl" shows the error view without fetching anything.
     */
    private void parseParams(JSONObject json){
        mUrl = json.optString("lpUrl");

        if(TextUtils.isEmpty(mUrl)){
            showLoadError();
        }else {
            adContext = json.optString("context");
            // channel_id comes from the "ext" object inside the nested "context" JSON; if that
            // JSON is malformed, mChannelId keeps its earlier value, "" at first.
            if(!TextUtils.isEmpty(adContext)){
                try {
                    JSONObject jsonContext = new JSONObject(adContext);
                    JSONObject ext = jsonContext.optJSONObject("ext");
                    if(ext != null){
                        mChannelId = ext.optString("channel_id");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The group position and description flag are reset before each new load.
            currentGroup = 0;
            hasDescriptions = true;
            loadAdData();
        }

    }

    private void loadAdData() {
        // The loading view covers the picture root until the callback hides it; browserRefresh
        // reloads through this method too.
        LoadingViewUtils.showLoading(this, pictureRootView);

        AdFetcher.fetchAd(mUrl, null, new AtlasDataCallback(this));
    }

    private void parseAdFlag(JSONObject json){
        // optString gives "" when "adFlag" is absent, and parsing "" throws, so a missing flag
        // leaves mPageReportData null.
        String adFlagStr = json.optString("adFlag");
        JSONObject adFlag;
        try {
            adFlag = new JSONObject(adFlagStr);
            mPageReportData = FeedRequestInfo.parse(adFlag);
        } catch (JSONException e) {
            mPageReportData = null;
            e.printStackTrace();
        }
    }

    private void initCommonToolItemClickListener(){
        setOnCommonToolItemClickListener(new AtlasMenuItemListener(this));
    }

    @Override
    public void onClose() {
        // Zero transitions, so closing after a drag plays no slide animation.
        setPendingTransition(0, 0,0,0);
        finish();
    }

    @Override
    public void onPositionChanged(int distance) {
        // Called with the current drag distance; 0 means the view is back at rest.
        applyGroupVisibility(distance);
        updateBackgroundAlpha(distance);
    }

    @Override
    public void onTouch(MotionEvent event) {
        // Touch events need no handling here.
    }

    /**
     * Background alpha follows the drag distance d, taken as its absolute value. Below 300 it
     * falls from 255 to 235, e.g. d 150 gives 245. From 300 it falls from 235 to 0 at 1200, e.g. d
     * 750 gives 117, and larger d clamps to 0. The error container fades faster: boundValue is
     * d/300 capped at 1, so d 150 gives alpha 128 and d 300 or more gives 0. mutate keeps the
     * alpha change on these views' own drawables.
     */
    private void updateBackgroundAlpha(int distance){
        int drawAlpha;
        float boundValue;
        distance = Math.abs(distance);
        boundValue = (distance - 300.0f) >= 0 ? 1.0f : Math.abs(distance / 300.0f);
        if (distance < 300.0f && distance >= 0) {
            drawAlpha = (int) (255.0f - distance / 300.0f * 20.0f);
        } else if (distance >= 300.0f) {
            drawAlpha = (int) (235 - (distance - 300.0f) / 900.0f * 235);
        } else {
            drawAlpha = 0;
        }
        pictureRootView.getBackground().mutate().setAlpha(drawAlpha < 0 ? 0 : drawAlpha);

        int errorAlpha = (int) (boundValue * 255.0f) > 255 ? 255 : (int) (boundValue * 255.0f);
        if(networkErrorContainer != null){
            networkErrorContainer.getBackground().mutate().setAlpha(255 - errorAlpha);
        }
    }

    /**
     * On each non-zero distance only currently visible views are collected, and those are set to
     * GONE, so later calls add nothing twice; at 0 exactly those views return and the list
     * empties.
     */
    private void applyGroupVisibility(int distance) {
        if (distance == 0) {
            setViewsVisible(true, hiddenViews);
            hiddenViews.clear();
        } else {
            collectVisibleViews( descView, mToolBar, actionBar, simpleDescView);
            setViewsVisible(false, hiddenViews);
        }
    }

    /**
     * The animated path slides the bar in from above and out upward; the plain path uses
     * INVISIBLE, which keeps its layout space.
     */
    private void setToolBarVisible(boolean visible, boolean anim){
        if (actionBar != null) {
            if (anim) {
                doAnimation(actionBar, visible, !visible);
            } else {
                actionBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }


    /**
     * Returns early while an earlier animation on the view is still running. Showing starts the
     * view shifted by its full distance and slides it to its place: with isTop it starts below by
     * parent height minus top, otherwise above by its bottom, e.g. a bar with bottom 120 starts at
     * -120. Hiding slides it out the opposite way, and the hide listener runs when it ends. All
     * runs take 300 ms with ease-in-out.
     */
    private void doAnimation(View view, boolean isShow, boolean isTop) {
        if (view != null && view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();

            Animation preAnim = view.getAnimation();
            if(preAnim != null && !preAnim.hasEnded()){
                return;
            }

            Animation anim;
            if (isShow) {
                int dis = isTop ? parent.getHeight() - view.getTop() : view.getBottom();
                int sign = isTop ? 1 : -1;
                view.setVisibility(View.VISIBLE);
                anim = new TranslateAnimation(0, 0, sign * dis, 0);
            } else {
                int dis = isTop ? view.getBottom() : parent.getHeight() - view.getTop();
                int sign = isTop ? -1 : 1;
                anim = new TranslateAnimation(0, 0, 0, sign * dis);
                anim.setAnimationListener(new HideViewAnimationListener(this, view));
            }
            anim.setDuration(300);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            view.startAnimation(anim);
        }
    }

    /**
     * Hidden views use GONE, so they give up their layout space.
     */
    private void setViewsVisible(boolean visible, List<View> views){
        if (views != null) {
            for (View view: views) {
                if (view != null) {
                    view.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * The ViewStub can be inflated only once, so the first call inflates and wires the panel and
     * later calls only reset its height to the max size and scroll it to the top.
     */
    private void inflateDescView() {
        if (descView == null) {
            descView = (AdAtlasPictureDescView) ((ViewStub) findViewById(R.id.picture_preview_info)).inflate();
            contentView = (TextView) descView.findViewById(R.id.picture_content);
            mTitleView = (TextView) descView.findViewById(R.id.picture_title);
            actionButton = (Button) descView.findViewById(R.id.picture_button);
            actionButton.setOnClickListener(this);
            ScrollView descScrollView = (ScrollView)findViewById(R.id.desc_scroll_view);
            descScrollView.setOnTouchListener(new AdAtlasTouchListener(this));
            mTitleView.setTextColor(getResources().getColor(R.color.picture_description_content_text_color));
            contentView.setTextColor(getResources().getColor(R.color.picture_description_content_text_color));

            actionButton.setTextColor(getResources().getColor(R.color.white));
            actionButton.setBackground(getResources().getDrawable(R.drawable.ad_atlas_title_button_bg));
            // Runs after the colors above and replaces the button's white text with the skin
            // color.
            updateSkin(NightModeHelper.isNightMode());
        } else {

            ViewGroup.LayoutParams params = descView.getLayoutParams();
            params.height = getResources().getDimensionPixelSize(R.dimen.picture_desc_view_max_size);
            descView.scrollToTop();

            descView.requestLayout();
        }
    }

    /**
     * Returns {content size, index size} in pixels for font settings 0 to 3; any other setting
     * gets the standard sizes.
     */
    public int[] getFontSizes() {
        int value = FontSizeUtils.getFontSize(getApplicationContext());
        Resources res = FeedState.getAppContext().getResources();
        int contentSize;
        int indexSize;

        switch (value) {
            case 0:
                contentSize = res.getDimensionPixelSize(R.dimen.atlas_browse_content_font_size_small);
                indexSize = res.getDimensionPixelSize(R.dimen.atlas_browse_index_font_size_small);
                break;
            case 1:
                contentSize = res.getDimensionPixelSize(R.dimen.atlas_browse_content_font_size_standard);
                indexSize = res.getDimensionPixelSize(R.dimen.atlas_browse_index_font_size_standard);
                break;
            case 2:
                contentSize = res.getDimensionPixelSize(R.dimen.atlas_browse_content_font_size_big);
                indexSize = res.getDimensionPixelSize(R.dimen.atlas_browse_index_font_size_big);
                break;
            case 3:
                contentSize = res.getDimensionPixelSize(R.dimen.atlas_browse_content_font_size_very_big);
                indexSize = res.getDimensionPixelSize(R.dimen.atlas_browse_index_font_size_very_big);
                break;
            default:
                contentSize = res.getDimensionPixelSize(R.dimen.atlas_browse_content_font_size_standard);
                indexSize = res.getDimensionPixelSize(R.dimen.atlas_browse_index_font_size_standard);
                break;
        }
        return new int[]{contentSize, indexSize};
    }


    /**
     * Makes one valid group per ad item, with nulls replaced by "", so three items give three
     * groups and three pages.
     */
    private ArrayList<PictureProtos.PictureInfo> convertAdToPictureGroups(AdItemList adItemList) {
        ArrayList<PictureProtos.PictureInfo> list = new ArrayList<PictureProtos.PictureInfo>();
        for (AdItemList.AdItem adItem : adItemList.items) {
            PictureProtos.PictureInfo info = PictureProtos.PictureInfo.newBuilder()
                    .setTitle(nonNull(adItem.title))
                    .setDescription(nonNull(adItem.description))
                    .setValid(true)
                    // The item's picture is its group's one page (rebuildPictureItems pages the tags).
                    .addTags(nonNull(adItem.imageUrl))
                    .setUrl(nonNull(adItem.imageUrl)).build();
            list.add(info);
        }
        return list;
    }

    public static String nonNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * Order matters: the group is clamped before computeStartIndex reads it, pictureItems is
     * rebuilt before the adapter takes it, and the guide check needs userGuideView, found in
     * setupPager.
     */
    private void setupViews() {
        clampGroupIndex(currentGroup);
        rebuildPictureItems();
        setupPager();
        showUserGuideIfNeeded();
    }

    /**
     * A new adapter is built on each call over the current pictureItems.
     */
    private void setupPager(){
        pagerAdapter = new AdAtlasPagerAdapter(this, pictureItems);
        pagerAdapter.setCallback(pageListener);
        pagerAdapter.setNid(adContext);

        userGuideView = findViewById(R.id.picture_user_guide);

        viewPager = (MultiViewPager) findViewById(R.id.picture_viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageMargin((int) getResources().getDimension(R.dimen.pciture_view_pager_margin));
        viewPager.setPageTransformer(true, new AdAtlasViewAnimator.ZoomPageTransformer());
        viewPager.addOnPageChangeListener(new AdAtlasPageChangeListener(this));

        // currentIndex is set to the start page before onPageSelected runs, so that call sees no
        // move and changes no group; it runs directly so the first page gets its description and
        // impression log.
        int initIndex = computeStartIndex();
        currentIndex = initIndex;
        viewPager.setCurrentItem(initIndex);
        onPageSelected(initIndex);
    }

    /**
     * Sums the page counts of the groups before currentGroup; with one page per group and
     * currentGroup 2 the start is 2.
     */
    private int computeStartIndex(){
        int startIndex = 0;
        if (groups != null) {
            for (int i = 0, index = currentGroup; i < index; i++) {
                startIndex += groups.get(i).getTagsCount();
            }
        }
        return startIndex;
    }

    private void showUserGuideIfNeeded(){
        // The guide is shown once ever: the flag is cleared before the fade is posted.
        if (PictureCachePrefs.isShowUserGuide(this) && userGuideView != null) {
            PictureCachePrefs.setShowUserGuide(this, false);
            userGuideView.post(new FadeOutRunnable(this));
        }
    }

    /**
     * Clamps index into 0..size-1, stores it in currentGroup and returns that group's page count;
     * with 3 groups, 5 becomes 2 and -1 becomes 0. Null or empty groups return 0 and leave
     * currentGroup unchanged.
     */
    private int clampGroupIndex(int index) {
        if (groups == null || groups.isEmpty()) {
            return 0;
        }
        currentGroup = Math.max(Math.min(index, groups.size() - 1), 0);
        PictureProtos.PictureInfo group = groups.get(currentGroup);
        return group.getTagsCount();
    }

    /**
     * Flattens every group's tags into pages in order; empty groups give no pages and leave
     * hasDescriptions false.
     */
    private void rebuildPictureItems() {
        pictureItems.clear();

        boolean hasDescription = false;
        if (groups != null) {
            for (PictureProtos.PictureInfo group : groups) {
                hasDescription |= group.isValid();
                List<String> tags = group.getTagsList();
                if (tags == null) {
                    continue;
                }
                for (String url : tags) {
                    ShareInfo item = new ShareInfo(url, group.getSummary(), group.getTitle(), group.getDescription());
                    pictureItems.add(item);
                }
            }
        }
        hasDescriptions = hasDescription;
    }


    private void showLoadError(){
        // Hides the loading view, then shows the error container and its first child, the error
        // drag view.
        LoadingViewUtils.hideLoadingView(pictureRootView);
        if (networkErrorContainer != null) {
            networkErrorContainer.setVisibility(View.VISIBLE);
            if(networkErrorContainer.getChildAt(0) != null){
                networkErrorContainer.getChildAt(0).setVisibility(View.VISIBLE);
            }
        }
        if(actionBar != null){
            actionBar.setVisibility(View.GONE);
        }
        loadFailed = true;
    }

    private void onShareClick() {
        // Title, text and image come from the current ad item, and an empty title falls back to
        // the default share text.
        String title = "", text = "", img = "";
        AdItemList.AdItem adItem = getCurrentAdItem();
        if(adItem != null){
            title = adItem.title;
            text = adItem.description;
            img = adItem.imageUrl;
        }
        String defaultNews = getResources().getString(R.string.ad_atlas_default_share_text);
        if(TextUtils.isEmpty(title)){
            title = defaultNews;
        }
        // The share config is reset before this share marks itself as a picture share.
        SocialShareConfig.reset();
        SocialShareConfig.setPictureShare(true);

        BaiduShareContent content = new BaiduShareContent();
        content.setTitle(title);
        content.setContent(ShareUtils.getShareContent(this, text, false));
        // The link is the item's share URL, or its image URL when that is empty.
        content.setLinkUrl(getUrl());
        content.setIconUrl(img);
        content.setShareType(1);
        content.setSource("other_album");
        content.setShareWay("all");
        JSONObject context = new JSONObject();
        JSONObject ext = new JSONObject();
        try {
            // The extra params carry {"context": adContext} only when a context was given, else an
            // empty JSON object.
            if (!TextUtils.isEmpty(adContext)) {
                context.put("context", adContext);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        content.setExtParams(context.toString());
        content.setStatisticParams(ext.toString());
        ShareUtils.shareSync(this, null, false, content);
    }

    /**
     * Only currently visible views are added, so a later restore never reveals a view that was
     * already hidden.
     */
    private void collectVisibleViews(View... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    hiddenViews.add(view);
                }
            }
        }
    }

    /**
     * The compact index view is inflated on first use and is always shown exactly when the full
     * panel is hidden; its first inflation reads the pager and adapter, so setupPager must already
     * have run.
     */
    private void setDescVisible(boolean visible, boolean anim){
        if (descView != null) {
            if (anim) {
                AdAtlasViewAnimator.slideView(descView, visible, visible ,300);
            } else {
                descView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            if (simpleDescView == null){
                simpleDescView = (RelativeLayout)((ViewStub) findViewById(R.id.picture_preview_info_simple)).inflate();
                simpleDescIndexView = (TextView) simpleDescView.findViewById(R.id.picture_simple_desc_index);
                simpleDescIndexView.setTextColor(getResources().getColor(R.color.picture_simple_desc_text_color));
                setDescriptionText(viewPager.getCurrentItem(), pagerAdapter.getCount(), "", simpleDescIndexView);

                Button saveBtn = (Button) simpleDescView.findViewById(R.id.picture_simple_desc_download);
                saveBtn.setTextColor(getResources().getColor(R.color.picture_simple_desc_text_color));

                saveBtn.setOnClickListener(new AtlasClickListener(this));
            }
            simpleDescView.setVisibility(visible ? View.GONE : View.VISIBLE);
            descVisible = visible;
        }
    }

    /**
     * The index is 1-based: index 0 of 5 gives "1/5".
     */
    private String formatPageIndex(int index, int count){
        return String.format("%d/%d",index + 1, count);
    }

    /**
     * Group tracking treats each selection change as one step. Forward, an offset at the last page
     * of the group wraps to 0 and moves to the next group; backward, offset 0 moves to the
     * previous group and takes its last page. With one page per ad group, each forward step goes
     * from offset 0 to offset 0 of the next group.
     */
    private void onPageSelected(int position){
        if (!hasDescriptions) {
            onPageSelectedWithoutDescription(position);
            return;
        }

        if(mToolBar != null){
            mToolBar.setItemVisible(9, true);
        }
        if (descVisible && descView != null) {
            descView.setVisibility(View.VISIBLE);
            setToolBarVisible(descVisible, false);
        } else if(!descVisible && simpleDescView != null){
            simpleDescView.setVisibility(View.VISIBLE);
        }
        setToolBarShown(descVisible);

        boolean isLeft = position > currentIndex;

        boolean isSameGroup = (position == currentIndex);

        int count = clampGroupIndex(currentGroup);

        currentIndex = position;
        if (!isSameGroup) {
            if (isLeft) {
                if (groupOffset == count - 1) {
                    groupOffset = 0;
                    clampGroupIndex(currentGroup + 1);
                } else {
                    groupOffset += 1;
                }
            } else {
                if (groupOffset == 0) {
                    groupOffset = clampGroupIndex(currentGroup - 1) - 1;
                } else {
                    groupOffset -= 1;
                }
            }
        }
        int total = pagerAdapter.getCount();
        updatePageInfo(total);

        // Stores the 1-based number of the furthest page reached.
        maxViewedIndex = position + 1 > maxViewedIndex ? position + 1 : maxViewedIndex;
        AdItemList.AdItem adItem = getCurrentAdItem();
        if(adItem != null) {
            // The "801" log goes once per item: markConsumed prevents a repeat when the page is
            // shown again.
            if (!adItem.isConsumed()) {
                ADRequester.DaLogBuilder builder = new ADRequester.DaLogBuilder();
                builder.setMenu1Text(mChannelId);
                builder.setPageName("IMAGESET");
                builder.setType("801");
                builder.setExtraParam(adItem.extra);
                ADRequester.sendDaLog(builder);
                adItem.markConsumed();
            }
        }
    }


    @Override
    public void onClick(View view) {
        // The action button sends the "802" log and runs the item's command, only when the loaded
        // data is valid; any other view on this listener toggles the description.
        if (view.getId() == R.id.picture_button) {
            if(adData != null && adData.isValid()){
                AdItemList.AdItem item = getCurrentAdItem();
                if (item != null) {
                    ADRequester.DaLogBuilder builder = new ADRequester.DaLogBuilder();
                    builder.setMenu1Text(mChannelId);
                    builder.setPageName("IMAGESET");
                    builder.setType("802");
                    builder.setExtraParam(item.extra);
                    ADRequester.sendDaLog(builder);
                    FeedState.getFeedContext().invokeCommand(this, item.command);
                }
            }

        } else {
            toggleDescription();
        }
    }

    /***
     * 图集长按弹窗菜单
     */
    @Override
    public void onMenuItemClick(ExtMenuItem menuItem) {
        // Ids match those added in onLongClick: 0 shares, 1 saves the image.
        switch (menuItem.getItemId()) {
            case 0:
                if (!loadFailed) {
                    onShareClick();
                }
                break;
            case 1:
                saveCurrentImage();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // The menu is built on the first long press and reused after; returning true consumes the
        // press.
        if (contextMenu == null) {
            contextMenu = new ActionMenu(pictureRootView);
            contextMenu.addItem(1, R.string.contextmenu_download_image, R.drawable.menu_save);
            contextMenu.addItem(0, R.string.browser_menu_share, R.drawable.menu_share);
            contextMenu.setItemClickListener(this);
            contextMenu.show();
        } else {
            contextMenu.show();
        }
        return true;
    }

    private void toggleDescription(){
        if(descView != null) {
            // The panel's current visibility decides the flip, and the action bar and toolbar
            // follow it without animation.
            boolean visible = (descView.getVisibility() == View.VISIBLE);
            setDescVisible(!visible, false);
            setToolBarVisible(!visible, false);
            setToolBarShown(!visible);
        }
    }

    private void setToolBarShown(boolean visible) {
        if(visible){
            showToolBar();
        }else {
            dismissToolBar();
        }
        // The top margin view is shown and hidden together with the toolbar.
        if(marginView != null){
            marginView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * count is the total shown after the slash; without a picture item for the current page the
     * panel is hidden and its texts cleared.
     */
    private void updatePageInfo(int count){
        int index = viewPager.getCurrentItem();
        ShareInfo info = getPictureItem(index);
        if(info == null){
            if(descView != null){
                descView.setVisibility(View.GONE);
            }
            if (contentView != null) {
                contentView.setText("");
            }
            if(mTitleView != null){
                mTitleView.setText("");
            }
        }else {
            // The panel must be inflated before contentView, mTitleView and actionButton are used
            // below.
            inflateDescView();
            setDescriptionText(index, count, info.getDescription(), contentView);
            setDescriptionText(index, count, "",simpleDescIndexView);
            if(!TextUtils.isEmpty(info.getTitle())){
                mTitleView.setText(info.getTitle());
            }else {
                mTitleView.setText("");
            }

            AdItemList.AdItem adItem = getCurrentAdItem();
            // The button shows only for items with a command, with default text when the item has
            // none.
            if(adItem != null && !TextUtils.isEmpty(adItem.command)) {
                String text = adItem.buttonText;
                if (TextUtils.isEmpty(text)) {
                    text = getResources().getString(R.string.ad_atlas_button_text);
                }
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(text);
            } else {
                actionButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The text is "index+1/count", then three spaces, then the title. The span starts after as
     * many characters as the 1-based page number has digits. For example, index 4 and count 10 give
     * "5/10", and only "/10" is drawn in the index font size.
     */
    private void setDescriptionText(int index, int count, String title, TextView titleView){
        if(titleView != null) {
            // getFontSizes returns the content size first and the index size second.
            int[] sizes = getFontSizes();
            int indexFontSize = sizes[1];
            int contentFontSize = sizes[0];
            String small = formatPageIndex(index, count);
            String strIndex = Integer.toString(index + 1);
            String text = TextUtils.isEmpty(title) ? small + "   " : small + "   " + title;
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentFontSize);
            SpannableString s = new SpannableString(text);
            s.setSpan(new AbsoluteSizeSpan(indexFontSize), strIndex.length(), small.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            titleView.setText(s);
        }
    }

    public ShareInfo getPictureItem(int index) {
        // Out-of-range indexes give null instead of throwing.
        return pictureItems != null && index >= 0 && index < pictureItems.size() ? pictureItems.get(index) : null;
    }

    private int getPictureCount() {
        return pictureItems.size();
    }

    /**
     * The pager position indexes adData.items directly, which works because each ad item becomes
     * exactly one page; adData must be set whenever the pager exists.
     */
    private AdItemList.AdItem getCurrentAdItem(){
        if(viewPager != null){
            ArrayList<AdItemList.AdItem> items = adData.items;
            if(items != null && items.size() > 0) {
                return items.get(viewPager.getCurrentItem());
            }
        }
        return null;
    }

    /**
     * Without descriptions only the offset moves, groups are not stepped, no impression is logged,
     * and the total comes from pictureItems.
     */
    private void onPageSelectedWithoutDescription(int position) {
        boolean isLeft = position > currentIndex;

        boolean isSameGroup = (position == currentIndex);

        currentIndex = position;
        if (!isSameGroup) {
            if (isLeft) {
                groupOffset += 1;
            } else {
                groupOffset -= 1;
            }
        }
        int total = getPictureCount();
        updatePageInfo(total);
    }

    private void saveCurrentImage() {
        // One downloader is made lazily and reused until onDestroy quits it; items without an
        // image URL start no download.
        if (imageSaver == null) {
            imageSaver = new PictureDownloader(this);
        }
        AdItemList.AdItem adItem = getCurrentAdItem();
        if(adItem != null && !TextUtils.isEmpty(adItem.imageUrl)){
            imageSaver.requestDownload(adItem.imageUrl);
        }
    }

    @Override
    protected View addLayout(View contentView) {
        // The toolbar is added after the content in a FrameLayout, so it is drawn over the
        // pictures at the bottom rather than taking space below them.
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(contentView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        if (mToolBar != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            frameLayout.addView(mToolBar, params);
        }

        return frameLayout;
    }

    @Override
    protected void browserRefresh() {
        // Refresh repeats the same fetch of mUrl.
        loadAdData();
    }

    @Override
    protected String getUrl() {
        AdItemList.AdItem adItem = getCurrentAdItem();
        // Prefers the share URL, then the image URL, and gives "" when there is no current item.
        return adItem == null ? "" : TextUtils.isEmpty(adItem.shareUrl) ? adItem.imageUrl : adItem.shareUrl;
    }

    @Override
    protected void onCommonMenuStateChanged(CommonMenu commonMenu, int which) {
        // State 1 dims the toolbar and hides the panel; state 0 restores the toolbar and shows the
        // panel again only if the page has a title or description.
        if (which == 1) {
            if (mToolBar != null) {
                mToolBar.setBackgroundResource(R.color.common_tool_bar_bg_photos_lose_focus);
            }
            if (descView != null){
                descView.setVisibility(View.GONE);
            }
        } else if (which == 0) {
            if (mToolBar != null) {
                mToolBar.setBackgroundResource(R.color.common_tool_bar_bg_photos);
            }
            if (descView != null && viewPager != null){
                int index = viewPager.getCurrentItem();
                ShareInfo info = getPictureItem(index);
                if(info != null && (!TextUtils.isEmpty(info.getDescription()) || !TextUtils.isEmpty(info.getTitle()))) {
                    descView.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    protected String getPageTitle() {
        AdItemList.AdItem adItem = getCurrentAdItem();
        if (null == adItem) {
            return "";
        }
        return adItem.title;
    }

    @Override
    public void onNightModeChanged(boolean mode) {
        super.onNightModeChanged(mode);
        // Skipped when the mode is unchanged, which also covers the mode already applied by
        // inflateDescView.
        if (mIsNightMode != mode) {
            updateSkin(mode);
            setNightModelForFontSizeWindow(true, true);
        }
    }

    /**
     * Reapplies colors to whichever views exist and notifies the adapter so its pages redraw for
     * the new mode.
     */
    private void updateSkin(boolean isNightMode) {
        mIsNightMode = isNightMode;
        Resources res = getResources();
        if (mTitleView != null) {
            mTitleView.setTextColor(res.getColor(R.color.picture_description_content_text_color));
        }
        if (contentView != null) {
            contentView.setTextColor(res.getColor(R.color.picture_description_content_text_color));
        }
        if (actionButton != null) {
            actionButton.setTextColor(res.getColor(R.color.picture_ad_detail_btn_color));
            actionButton.setBackground(res.getDrawable(R.drawable.ad_atlas_title_button_bg));
        }
        if (pictureRootView != null) {
            pictureRootView.setBackgroundColor(getResources().getColor(R.color.picture_browse_bg));
        }
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the menu button is handled; other buttons are ignored.
     */
    private class ActionBarClickListener implements PictureActionBar.PictureActionBarListener {
        @Override
        public void onButtonClick(PictureActionBar.ButtonType buttonType) {
            switch (buttonType){
                case TYPE_MENU:
                    showMenu();
                    break;
                default:
                    break;
            }
        }
    }

    // Accessors for the listeners and callbacks of this page.

    public static FrameLayout getRootView(AdAtlasActivity activity) {
        return activity.pictureRootView;
    }

    public static AtlasActionBar getActionBar(AdAtlasActivity activity) {
        return activity.actionBar;
    }

    public static MultiViewPager getViewPager(AdAtlasActivity activity) {
        return activity.viewPager;
    }

    public static AdAtlasPagerAdapter getPagerAdapter(AdAtlasActivity activity) {
        return activity.pagerAdapter;
    }

    public static AdAtlasPictureDescView getDescView(AdAtlasActivity activity) {
        return activity.descView;
    }

    public static View getUserGuideView(AdAtlasActivity activity) {
        return activity.userGuideView;
    }

    public static NetworkErrorView getNetworkErrorView(AdAtlasActivity activity) {
        return activity.networkErrorView;
    }

    public static FrameLayout getNetworkErrorContainer(AdAtlasActivity activity) {
        return activity.networkErrorContainer;
    }

    public static List<PictureProtos.PictureInfo> getPictureGroups(AdAtlasActivity activity) {
        return activity.groups;
    }

    public static void setGroups(AdAtlasActivity activity, List<PictureProtos.PictureInfo> groups) {
        // setupViews and computeStartIndex read these groups, so they must be set before
        // setupViewsStatic runs.
        activity.groups = groups;
    }

    public static AdItemList getAdData(AdAtlasActivity activity) {
        return activity.adData;
    }

    public static void setAdData(AdAtlasActivity activity, AdItemList adData) {
        // getCurrentAdItem reads this data whenever the pager exists.
        activity.adData = adData;
    }

    public static boolean isLoadFailed(AdAtlasActivity activity) {
        return activity.loadFailed;
    }

    public static void setLoadFailed(AdAtlasActivity activity, boolean loadFailed) {
        activity.loadFailed = loadFailed;
    }

    public static ArrayList<PictureProtos.PictureInfo> convertAdToPictureGroups(AdAtlasActivity activity, AdItemList adItemList) {
        return activity.convertAdToPictureGroups(adItemList);
    }

    public static void applyGroupVisibilityStatic(AdAtlasActivity activity, int distance) {
        activity.applyGroupVisibility(distance);
    }

    public static void updateBackgroundAlphaStatic(AdAtlasActivity activity, int distance) {
        activity.updateBackgroundAlpha(distance);
    }

    public static void loadAdDataStatic(AdAtlasActivity activity) {
        activity.loadAdData();
    }

    public static void onPageSelectedStatic(AdAtlasActivity activity, int position) {
        // Runs the full selection handling for a page chosen by the pager listener.
        activity.onPageSelected(position);
    }

    public static void setupViewsStatic(AdAtlasActivity activity) {
        activity.setupViews();
    }

    public static void showLoadErrorStatic(AdAtlasActivity activity) {
        activity.showLoadError();
    }

    public static void updateCounterStatic(AdAtlasActivity activity) {
        activity.updateCounter();
    }

    public static void triggerSaveImage(AdAtlasActivity activity) {
        activity.saveCurrentImage();
    }

    public static void triggerShare(AdAtlasActivity activity) {
        activity.onShareClick();
    }
}
