/*
 * Runs a photo-album viewer inside a given container, made of a pager, a top bar, a bottom
 * description bar and an ad banner. The album id, slog and an optional default image come from the
 * launching intent. startLoad may show the default image right away, then asks a
 * PicturePrefetchCache for the pictures through a LoadResultListener built around this controller.
 * updateUI puts album and pictures on screen, and appendAdData adds an end-page ad page and a
 * related page at the end. displayFlags is the shared state: page changes, taps, bar and
 * visibility changes set its bits, and refreshBars passes it to both bars and to the activity's
 * toolbar.
 */
package com.baidu.searchbox.discovery.picture.viewer;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.picture.PictureUrlCallback;
import com.baidu.searchbox.discovery.picture.PictureBrowseCallback;
import com.baidu.searchbox.discovery.picture.PictureStatistics;
import com.baidu.searchbox.discovery.picture.ad.ActionBarController;
import com.baidu.searchbox.discovery.picture.ad.DescAdView;
import com.baidu.searchbox.discovery.picture.ad.OnPictureListener;
import com.baidu.searchbox.discovery.picture.ad.PictureBaseView;
import com.baidu.searchbox.discovery.picture.ad.PictureDescPresenter;
import com.baidu.searchbox.discovery.picture.ad.PictureErrorViewHelper;
import com.baidu.searchbox.discovery.picture.browse.BasePictureAdapter;
import com.baidu.searchbox.discovery.picture.browse.PictureBrowseAdapter;
import com.baidu.searchbox.discovery.picture.utils.PicturePrefetchCache;
import com.baidu.searchbox.discovery.picture.utils.ShareInfo;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.bubble.FeedBubbleHelper;
import com.baidu.searchbox.feed.model.AdItem;
import com.baidu.searchbox.feed.model.FeedItemGroup;
import com.baidu.searchbox.feed.model.AlbumPhotoItem;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.home.PerformanceFlowUtil;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.util.UriUtils;
import com.baidu.android.ext.widget.LoadingViewUtils;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the pager's page listener in initPager, so page selection, taps and scroll offsets
 * from the pager all come back to this class.
 */
public class AlbumController extends BasePictureView implements OnPictureListener {
    public String mNid;
    /**
     * Each listener gets onPictureSelected before the controller does its own page handling; the
     * bottom bar is the only one added here.
     */
    public ArrayList<OnPictureListener> mListeners = new ArrayList<OnPictureListener>();
    // Bit set shared with the bars: 0x10 while the end-page ad is shown, 2 while the related page is shown
    public int displayFlags = 0;

    /**
     * Created in startLoad, then cleared and set to null in onDestroy; appendAdData and onDestroy
     * check it for null.
     */
    public PicturePrefetchCache dataLoader;
    public FeedItemGroup album;

    public PictureErrorViewHelper adLayer;
    public ActionBarController topBar;
    public PictureDescPresenter bottomBar;
    public ViewGroup container;
    public long mStartTime;
    /**
     * Highest 1-based page reached so far; onPictureSelected only ever raises it, and the
     * read-time report sends it in onPause.
     */
    public int maxPage;
    public boolean isLastPage;
    public Flow mFlow;
    /**
     * "-1" means no slog, which makes onResume start flow "65" instead of "346"; handleIntent may
     * overwrite it with null, which onResume handles the same way.
     */
    public String mFlowSlog = "-1";
    public boolean isAdShowing;
    public ShareInfo currentImage;
    public boolean isAdPageShown = false;
    /**
     * The state argument from the previous onAlphaChanged call, used to tell the scroll direction;
     * -1 until the first call with a non-zero state.
     */
    public int lastPosition = -1;
    public String defaultImage;
    public boolean hasSentEvent;
    public DescAdView adBanner;

    /**
     * The pager is built first so pictureView exists before the bars and banner are attached to
     * the same container.
     */
    public AlbumController(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        initPager();
        initTopBar();
        initBottomBar();
        initAdBanner();
    }

    private void initBottomBar() {
        bottomBar = new PictureDescPresenter();
        bottomBar.attachToParent(activity, container);
        mListeners.add(bottomBar);
    }

    private void initPager() {
        pictureView = new PictureBaseView();
        pictureView.createView(activity, container);
        pictureView.setPageListener(this);
    }

    private void initTopBar() {
        topBar = new ActionBarController();
        topBar.createView(activity, container);
        topBar.setInterceptor(new DeleteCurrentPictureAction(this));
    }

    private void initAdBanner(){
        adBanner = new DescAdView();
        adBanner.setListener(new AlbumAdActionListener(this));
        adBanner.attach(activity,container);
        // The banner stays hidden until an end-page ad page is selected and setAdVisible(true)
        // runs.
        adBanner.setVisibility(View.GONE);
    }

    @Override
    public void handleIntent(Intent intent) {
        // The "context" extra is the album id used for loading and for every report below.
        mNid = intent.getStringExtra("context");
        mFlowSlog = intent.getStringExtra("slog");
        defaultImage = intent.getStringExtra("com.baidu.searchbox.EXTRA_ALBUMS_DEFAULT_IMAGE");
        UBC.onEvent("71", PictureStatistics.buildImgSetContext(mNid));
        startLoad();
        if (topBar != null) {
            topBar.setReportSource(mFlowSlog);
        }
    }

    /**
     * requestAlbums may hide the loading view and show the default image before any data arrives.
     * dataLoader must be created before loadFirstPage, which calls fetchPictures on it.
     */
    void startLoad() {
        LoadingViewUtils.showLoadingView(activity, container);
        requestAlbums();
        dataLoader = new PicturePrefetchCache();
        loadFirstPage();
    }

    private void requestAlbums() {
        // Without a default image or a network connection nothing is shown early and the loading
        // view stays up.
        if (!TextUtils.isEmpty(defaultImage) && NetworkUtils.isNetworkConnected(activity)) {
            HashMap<String, String> extras = new HashMap<String, String>();
            // The "from" value records whether Fresco already holds the default image in its
            // bitmap memory cache, "prefetch" if so and "nocache" if not.
            boolean inCache = Fresco.getImagePipeline().isInBitmapMemoryCache(UriUtils.parseUri(defaultImage));
            if (inCache) {
                extras.put("from", "prefetch");
            } else {
                extras.put("from", "nocache");
            }
            extras.put("type", "album");
            extras.put("netType", NetworkUtils.getNetworkType());
            UBC.onEvent("337", extras);
            LoadingViewUtils.hideLoadingView(container);
            // pictures can still be null before the first load, so the list is created here; the
            // default image becomes page one with no title or description.
            if (pictures == null) {
                pictures = new ArrayList<ShareInfo>();
            }
            pictures.add(new ShareInfo(defaultImage, null, null, null));
            pictureView.bindData(createAdapter(), pictures);
            PerformanceFlowUtil.addEvent("2");
            // Marks the performance event "2" as sent, so updateUI does not add it a second time.
            hasSentEvent = true;
        }
    }

    private void loadFirstPage() {
        dataLoader.fetchPictures(mNid, new LoadResultListener(this));
    }

    /**
     * Reuses a PictureBrowseAdapter bound earlier, for example by requestAlbums, and gives it the
     * new album and list; otherwise it binds a fresh adapter. Either way the pager goes back to
     * page 0.
     */
    void updateUI() {
        if (pictureView.getCurrentAdapter() instanceof PictureBrowseAdapter) {
            ((PictureBrowseAdapter) pictureView.getCurrentAdapter()).setFeedData(album);
            pictureView.setData(pictures);
        } else {
            pictureView.bindData(createAdapter(), pictures);
        }
        pictureView.setCurrentPage(0);
        if (!hasSentEvent) {
            PerformanceFlowUtil.addEvent("2");
            hasSentEvent = true;
        }
    }

    void loadRelated() {
        dataLoader.fetchAlbum(mNid, new ReloadListener(this));
    }

    /**
     * Adds up to two pages at the end of the list. A non-inline ad gives an "end_page_ad" page,
     * and a non-null related list gives a "relative" page. Example: a non-inline ad plus a list
     * gives totalInserted 2; an inline ad and no list gives 0, so only album.requestInfo changes
     * and the view is not refreshed. album and pictures must be non-null.
     */
    void appendAdData() {
        if (dataLoader != null) {
            int totalInserted = 0;
            AdItem adItem = dataLoader.getCoverInfo();
            if (adItem != null) {
                album.requestInfo = adItem;
                // An ad that is not inline gets a page of its own
                if (!adItem.isInline()) {
                    pictures.add(new ShareInfo("end_page_ad", "", ""));
                    totalInserted++;
                }
            }
            if (dataLoader.getPictureList() != null) {
                // The related items are stored in album.cards; the adapter sees them through
                // setFeedData below.
                album.cards = dataLoader.getPictureList();
                pictures.add(new ShareInfo("relative", "", ""));
                totalInserted++;
            }
            if (totalInserted > 0) {
                if (pictureView.getCurrentAdapter() != null) {
                    ((PictureBrowseAdapter) pictureView.getCurrentAdapter()).setFeedData(album);
                }
                pictureView.setData(pictures);
            }
        }
    }

    /**
     * Empties the pager, then shows the helper's type-0 view with a drag-close listener and a
     * retry listener, and sends a landing-page report.
     */
    void showAdLayer() {
        clearAlbums();
        if (adLayer == null) {
            adLayer = new PictureErrorViewHelper();
        }
        adLayer.showErrorView(activity, container, 0, new DragCloseListener(this));
        adLayer.setReloadListener(new NetworkRetryClickListener(this));
        PictureStatistics.reportLandingPage(activity, mNid, getCurrentImageUrl(), mFlowSlog);
    }

    /**
     * Does nothing on a null or empty list, so the view is only refreshed when something was
     * removed.
     */
    private void clearAlbums() {
        if (pictures != null && pictures.size() > 0) {
            pictures.clear();
            pictureView.setData(pictures);
        }
    }

    /**
     * Any value other than View.VISIBLE sets bit 8 and View.VISIBLE clears it. When the end-page
     * ad page is current, the banner and the adapter's bottom bar follow the same visibility.
     */
    void applyDisplayFlag(int flag) {
        boolean isVisible = flag == View.VISIBLE;
        if (isVisible) {
            displayFlags &= ~8;
        } else {
            displayFlags |= 8;
        }
        if (isCurrentAd()) {
            setAdVisible(isVisible);
            ((PictureBrowseAdapter) pictureView.getCurrentAdapter()).setBottomBarHidden(!isVisible);
        }
        refreshBars();
    }

    /**
     * Same as showAdLayer but with type 1, no drag listener, no retry listener and no report.
     */
    void showSecondaryLayer() {
        clearAlbums();
        if (adLayer == null) {
            adLayer = new PictureErrorViewHelper();
        }
        adLayer.showErrorView(activity, container, 1, null);
    }

    void dismissAdLayer() {
        if (adLayer != null) {
            adLayer.hideErrorViews();
        }
    }

    /**
     * album must be non-null here because album.source is read. Each bar and the activity callback
     * get the same album object.
     */
    void notifyAlbumChanged() {
        if (topBar != null) {
            topBar.bindData(album);
        }
        if (bottomBar != null) {
            bottomBar.setSourceText(album.source);
            bottomBar.setData(album);
        }
        if (activity instanceof PictureBrowseCallback) {
            PictureBrowseCallback callback = (PictureBrowseCallback) activity;
            callback.bindFeedItem(album);
        }
    }

    public BasePictureAdapter createAdapter() {
        PictureBrowseAdapter adapter = new PictureBrowseAdapter(activity, pictures, album);
        adapter.setBrowseListener(adapterListener);
        return adapter;
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * createAdapter is called.
     */
    public PictureUrlCallback adapterListener = new PictureTagListener(this);

    /**
     * Never returns null: a null or empty input gives a new empty list, and each item maps to one
     * ShareInfo made from its image, title and description.
     */
    public ArrayList<ShareInfo> convertItems(List<AlbumPhotoItem> items) {
        ArrayList<ShareInfo> result;
        if (items == null || items.size() == 0) {
            result = new ArrayList<ShareInfo>();
        } else {
            result = new ArrayList<ShareInfo>();
            for(AlbumPhotoItem item : items){
                result.add(new ShareInfo(item.image,item.title,item.desc));
            }
        }
        return result;
    }

    @Override
    public void onPictureSelected(int pos, int sum, ShareInfo item) {
        if (mListeners != null) {
            for (OnPictureListener listener : mListeners) {
                listener.onPictureSelected(pos, sum, item);
            }
        }
        if (PictureStatistics.isRelativeItem(item)) {
            isAdPageShown = true;
            displayFlags &= ~0x10;
            displayFlags |= 2;
            PictureStatistics.reportRecommendContexts(activity, mNid, album);
            dismissBubble();
            setAdVisible(false);
            if (pictureView.getCurrentAdapter() instanceof PictureBrowseAdapter) {
                ((PictureBrowseAdapter) pictureView.getCurrentAdapter()).reportStayTime(mStartTime);
            }
            reportAdImpression(true);
        } else if (PictureStatistics.isEndPageAd(item)) {
            displayFlags &= ~2;
            displayFlags |= 0x10;
            dismissBubble();
            setAdVisible(true);
            bindAdBanner();
            reportAdImpression(false);
            isAdPageShown = false;
        } else {
            setAdVisible(false);
            displayFlags &= ~2;
            displayFlags &= ~0x10;
            PictureStatistics.reportPicSlide(pos, mNid, sum);
            isAdPageShown = false;
        }
        refreshBars();
        currentImage = item;
        // Example: selecting pos 4 of sum 5 makes maxPage 5 and isLastPage true; returning to pos
        // 1 keeps maxPage at 5.
        maxPage = pos + 1 > maxPage ? pos + 1 : maxPage;
        isLastPage = maxPage == sum;
    }

    /**
     * Assumes both bars exist, as the constructor always creates them.
     */
    private void refreshBars() {
        topBar.updateVisibility(displayFlags);
        bottomBar.updateVisibility(displayFlags);
        if (activity instanceof PictureBrowseCallback) {
            ((PictureBrowseCallback) activity).updateToolBarVisibility(displayFlags);
        }
    }

    @Override
    public void applyConfiguration(Configuration newConfig) {
        dismissBubble();
        if (pictureView.getCurrentAdapter() instanceof PictureBrowseAdapter) {
            ((PictureBrowseAdapter) pictureView.getCurrentAdapter()).onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onClick(View v) {
        if (isCurrentAd()) {
            if (!TextUtils.isEmpty(album.requestInfo.cmd)) {
                FeedState.getFeedContext().invokeCommand(activity, album.requestInfo.cmd);
                reportAdClick(false,album.requestInfo);
            }
        } else {
            displayFlags ^= 1;
            refreshBars();
            dismissBubble();
        }
    }

    @Override
    public void onDestroy() {
        bottomBar.onDestroy();
        if (dataLoader != null) {
            dataLoader.clear();
            dataLoader = null;
        }
    }

    @Override
    public void onPause() {
        if (mFlow != null) {
            PictureStatistics.endFlowWithSlog(mFlow,mFlowSlog,mNid);
            mFlow = null;
        }
        PictureStatistics.reportReadTime(album, mStartTime, maxPage, isLastPage);
        PictureStatistics.reportLandingPage(activity, mNid, getCurrentImageUrl(), mFlowSlog);
    }

    @Override
    public void onResume() {
        bottomBar.onResume();
        mStartTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(mFlowSlog) && !"-1".equals(mFlowSlog)) {
            mFlow = UBC.beginFlow("346");
        } else {
            mFlow = UBC.beginFlow("65");
        }
        if (topBar != null) {
            topBar.updateAlpha(displayFlags);
        }
    }

    @Override
    public View getCurrentView() {
        return pictureView != null ? pictureView.getCurrentView() : null;
    }

    @Override
    public ShareInfo getFirstPicture() {
        return pictures != null && pictures.size() > 0 ? pictures.get(0) : null;
    }

    public FeedItemGroup getAlbum() {
        return album;
    }

    @Override
    public String getCurrentSource() {
        // Prefers the album's h5Url, then the current image's URL, then "".
        return album != null ? album.h5Url : currentImage != null ? currentImage.getUrl() : "";
    }

    @Override
    public String getCurrentUrl() {
        return currentImage == null ? "" : currentImage.getUrl();
    }

    private void dismissBubble() {
        FeedBubbleHelper.getInstance().dismissBubble();
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        if (visibility == 1) {
            displayFlags |= 4;
        } else if (visibility == 0) {
            displayFlags &= ~4;
        }
        refreshBars();
    }

    @Override
    public View getContentView() {
        return pictureView.getViewPager();
    }

    @Override
    public void setBarVisibility(int visibility) {
        dismissBubble();
        applyDisplayFlag(visibility);
    }

    @Override
    public int getCurrentPosition() {
        return displayFlags;
    }

    private String getCurrentImageUrl() {
        // Uses the first picture in the list, not the one on screen, and gives "" when there is
        // none.
        return getFirstPicture() == null ? "" : getFirstPicture().getUrl();
    }

    private void setAdVisible(boolean isVisible) {
        if (adBanner != null) {
            adBanner.setVisibility(isVisible ? View.VISIBLE :View.GONE);
        }
    }

    boolean isCurrentAd() {
        // Takes the pager's current index and checks it against the list bounds, so a null list or
        // an index out of range gives false instead of an exception.
        int index = ((ViewPager) pictureView.getViewPager()).getCurrentItem();
        return pictures != null && index >= 0 && index < pictures.size()
                && PictureStatistics.isEndPageAd(pictures.get(index));
    }

    private void bindAdBanner(){
        // Copies the album's nid onto the ad item before giving it to the banner.
        AdItem item = album.requestInfo;
        if (item != null){
            item.mNid = album.mNid;
            adBanner.setAdData(item);
        }
    }

    /**
     * Reports only when the ad has a searchId. Integer division gives whole seconds, for example
     * 12,500 ms gives 12. The fields are sent nested under "anti_cheat".
     */
    private void reportStayTime(){
        AdItem adItem = album.requestInfo;
        if (adItem != null && adItem.searchId != null){
            long staytime = (System.currentTimeMillis() - mStartTime) / 1000;
            JSONObject content = new JSONObject();
            JSONObject extend = new JSONObject();
            try {
                extend.put("stay_time", staytime);
                extend.put("has_finish_read", 1);
                extend.put("logtype", 2);
                extend.put("osid", 2);
                extend.put("srchid", adItem.searchId);
                content.put("anti_cheat",extend);
                UBC.onEvent("403", content.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports each ad item once through isShowReported. For the related page (isReplace true) a
     * non-inline ad returns without being marked, so a later end-page view still reports it, while
     * an inline ad only sends the show log. For the end-page ad it first sends stay time and the
     * "109" display event.
     */
    private void reportAdImpression(boolean isReplace){
        AdItem adItem = album.requestInfo;
        if (adItem != null && !adItem.isShowReported) {
            if (isReplace){
                if (!adItem.isInline()){
                    return;
                }
            }else{
                reportStayTime();
                ADRequester.EventLogBuilder logBuilder = new ADRequester.EventLogBuilder();
                logBuilder.setFrom("pic_landing");
                logBuilder.setSessionId(FeedSessionManager.getInstance().getSessionId());
                logBuilder.setActionId("display");
                logBuilder.setClickId(FeedSessionManager.getInstance().getToken());
                logBuilder.setItem(0, adItem.id, adItem.ext, album.mNid);
                ADRequester.uploadEventLog("109", logBuilder);
            }
            ADRequester.DaLogBuilder da = new ADRequester.DaLogBuilder();
            da.setActionType(ADRequester.ActionType.SHOW);
            da.setPageType(ADRequester.PageType.DA_PAGE_IMG_SET_END);
            da.setLocate("0");
            da.setSboxExtraParam(adItem.ext);
            ADRequester.sendDaLog(da);
            adItem.isShowReported = true;
        }
    }

    /**
     * Sends a close log for the button area each time it is called; unlike impressions, closes are
     * not counted only once.
     */
    void reportAdClose(){
        AdItem adItem = album.requestInfo;
        if (adItem != null) {
            ADRequester.DaLogBuilder da = new ADRequester.DaLogBuilder();
            da.setActionType(ADRequester.ActionType.CLOSE);
            da.setPageType(ADRequester.PageType.DA_PAGE_IMG_SET_END);
            da.setArea(ADRequester.DaArea.BUTTON.area);
            da.setLocate("0");
            da.setSboxExtraParam(adItem.ext);
            ADRequester.sendDaLog(da);
        }
    }

    /**
     * isCloseBtn chooses the button or image area for the Da log. The "102" click event is
     * uploaded as well, with position 0 and the ad's own mNid as source.
     */
    void reportAdClick(boolean isCloseBtn,AdItem adItem){
        if (adItem != null) {
            ADRequester.DaLogBuilder da = new ADRequester.DaLogBuilder();
            da.setActionType(ADRequester.ActionType.CLICK);
            da.setPageType(ADRequester.PageType.DA_PAGE_IMG_SET_END);
            da.setArea(isCloseBtn ? ADRequester.DaArea.BUTTON.area : ADRequester.DaArea.IMAGE.area);
            da.setLocate("0");
            da.setSboxExtraParam(adItem.ext);
            ADRequester.sendDaLog(da);

            ADRequester.EventLogBuilder logBuilder = new ADRequester.EventLogBuilder();
            logBuilder.setFrom("pic_landing");
            logBuilder.setExt(adItem.ext);
            logBuilder.setSessionId(FeedSessionManager.getInstance().getSessionId());
            logBuilder.setActionId("clk");
            logBuilder.setClickId(FeedSessionManager.getInstance().getToken());
            logBuilder.setPos(0);
            logBuilder.setItemId(adItem.id);
            logBuilder.setSourceId(adItem.mNid);
            ADRequester.uploadEventLog("102",logBuilder);
        }
    }

    @Override
    public void onAlphaChanged(int position, float positionOffset, int state, int scrollState) {
        if (state == 0) {
            return;
        }
        boolean isMovingLeft = lastPosition < state;
        if (isAdPageShown && !isMovingLeft) {
            if ((displayFlags & 2) == 2) {
                if (positionOffset <= 0.5f) {
                    float target = (0.5f - positionOffset) * 2;
                    target = target >= 1.0f ? 1.0f : target;
                    topBar.updateVisibility(displayFlags);
                    topBar.setAlpha(target);
                }
            }
        } else if (album.requestInfo != null && !TextUtils.isEmpty(album.requestInfo.image)) {
            if (position == scrollState){
                float target = 1.0f - (positionOffset * 2);
                target = target <= 0 ? 0f : target;
                topBar.setAlpha(target);
            }
        } else {
            if (position == scrollState - 1){
                float target = 1.0f - (positionOffset * 2);
                target = target <= 0 ? 0f : target;
                topBar.setAlpha(target);
            }
        }
        lastPosition = state;
    }

    @Override
    public void onNightModeChanged(boolean dayNightModel) {
        super.onNightModeChanged(dayNightModel);
        if (topBar != null) {
            topBar.onNightModeChanged(dayNightModel);
        }
        if (bottomBar != null) {
            bottomBar.onNightModeChanged(dayNightModel);
        }
        if (adBanner != null) {
            adBanner.onNightModeChanged(dayNightModel);
        }
        if (pictureView != null && pictureView.getCurrentAdapter() != null) {
            pictureView.getCurrentAdapter().onNightModeChanged(dayNightModel);
        }
    }

    // Accessors used by the listeners and runnables of this package.
    public static PictureErrorViewHelper getAdLayer(AlbumController owner) {
        return owner.adLayer;
    }

    public static ViewGroup getContainer(AlbumController owner) {
        return owner.container;
    }

    public static PicturePrefetchCache getDataLoader(AlbumController owner) {
        return owner.dataLoader;
    }

    public static void setDataLoader(AlbumController owner, PicturePrefetchCache value) {
        owner.dataLoader = value;
    }

    public static void setAlbum(AlbumController owner, FeedItemGroup value) {
        owner.album = value;
    }

    public static void setAdShowing(AlbumController owner, boolean value) {
        owner.isAdShowing = value;
    }
}
