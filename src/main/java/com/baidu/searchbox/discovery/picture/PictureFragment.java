/*
 * Shows one image of a picture gallery page and handles its loading, enter and exit animation,
 * long-press menu, image search and sharing. onCreate reads a JSON description and a four-number
 * thumbnail rectangle from the arguments and subscribes to cache-status events. onCreateView
 * builds the views, derives the animation box from that rectangle and calls loadImage. loadImage
 * prefers a locally cached file, computes scale and translation factors against the screen, and
 * hands the URI to a Fresco controller. Listener classes that hold this fragment reach its fields
 * and private methods through the static bridge methods. resetImageLayout zeroes the shared
 * thumbnail state whenever animation cannot run, which also makes the exit skip its animation.
 */
package com.baidu.searchbox.discovery.picture;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.LoadingViewUtils;
import com.baidu.android.ext.widget.menu.ActionMenu;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.discovery.picture.utils.ShareInfo;
import com.baidu.searchbox.discovery.picture.widget.HugePhotoDraweeView;
import com.baidu.searchbox.feed.hybrid.download.CacheStatusEvent;
import com.baidu.searchbox.feed.hybrid.download.FeedLandingImageLoader;
import com.baidu.searchbox.feed.prefetch.LandingPrefetchUtil;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.preference.PreferenceHelper;
import com.baidu.searchbox.search.BarcodeInvokeListener;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.socialshare.SocialShareConfig;
import com.baidu.searchbox.ui.AppContextHolder;
import com.baidu.searchbox.ui.NetworkErrorView;
import com.baidu.searchbox.util.ResourceUtils3;
import com.baidu.searchbox.util.Utility;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 大图（对应图组中的一个Item）的展示处理层，主要对大图的分享，点击，搜索等操作
 */
public class PictureFragment extends Fragment {

    /**
     * Gates the debug log output below.
     */
    public static final boolean DEBUG = AppConfig.GLOBAL_DEBUG;
    public static final String TAG = PictureFragment.class.getSimpleName();

    /**
     * One interpolator instance shared by every fragment; both the enter and the exit animator use
     * it.
     */
    public static final AccelerateDecelerateInterpolator
            interpolator = new AccelerateDecelerateInterpolator();

    /**
     * Assigned in initRootView, so it stays null until a view has been built with an attached
     * activity.
     */
    public HugePhotoDraweeView photoView;

    public FrameLayout mRootView;
    /**
     * userVisible mirrors setUserVisibleHint. pendingOpen is set through the static setter and
     * makes the source page open once this page becomes visible.
     */
    public boolean userVisible = false, pendingOpen = false;

    public NetworkErrorView errorView;
    public FrameLayout loadingContainer;
    public String jumpUrl;
    public ShareInfo pictureInfo;
    public LightPictureBrowseActivity.PictureEventListener browseCallback;
    public String sourceUrl;
    /**
     * Thumbnail coordinates in the order top, left, right, bottom. onCreate replaces this list
     * with the argument list, and exactly four entries enable the animation path.
     */
    public ArrayList<Integer> animaPositions = new ArrayList<Integer>();
    /**
     * True while the thumbnail animation data is still usable. playExitAnim animates only while it
     * is set, and both clearAnimation and resetImageLayout clear it.
     */
    public boolean animaPending = false;
    /**
     * Set once valid positions arrive. setActivityAnimState forwards nothing to the host while it
     * is false.
     */
    public boolean animaEnabled = false;
    /**
     * animWidth and animHeight come from the thumbnail rectangle in initialize. The screen sizes
     * are filled by readScreenSize.
     */
    public int animWidth, animHeight, screenWidth, screenHeight;
    //缩放比例
    public float[] scaleFactors = new float[2];
    //平移比例
    public float[] translateFactors = new float[2];
    public int[] positionBuffer = new int[1];
    /**
     * Thumbnail bounds in pixels; all four are zero whenever hasThumbRect is false.
     */
    public int thumbRight = 0, thumbBottom = 0, thumbLeft = 0, thumbTop = 0;
    public boolean hasThumbRect = false;

    /**
     * Passed as the receiver of the image-search lookup that showContextMenuItems starts.
     */
    public BarcodeInvokeListener searchCallback = new PictureFragmentSearchCallback(this);

    /**
     * 获取编译状态下的日志打印tag
     */
    public static String getLogTag() {
        return TAG;
    }

    /**
     * 获取是否在debug模式下
     */
    public static boolean isDebug() {
        return DEBUG;
    }

    /**
     * The static methods that follow are bridges, so that the separate listener classes can read
     * and write this fragment's fields and call its private methods.
     */
    public static String setJumpUrl(PictureFragment fragment, String url) {
        fragment.jumpUrl = url;
        return url;
    }

    public static void doShare(PictureFragment fragment, String url, Bitmap bitmap, String title,
                               HugePhotoDraweeView hdpv) {
        fragment.doShare(url, bitmap, title, hdpv);
    }

    public static boolean isActivityAttached(PictureFragment fragment) {
        return fragment.isActivityAttached();
    }

    public static boolean setPendingOpen(PictureFragment fragment, boolean pending) {
        fragment.pendingOpen = pending;
        return pending;
    }

    public static ShareInfo getPictureInfo(PictureFragment fragment) {
        return fragment.pictureInfo;
    }

    public static String setSourceUrl(PictureFragment fragment, String url) {
        fragment.sourceUrl = url;
        return url;
    }

    /**
     * Delegates to the private method, which does nothing unless animaEnabled is set and the host
     * is the browse activity.
     */
    public static void setActivityAnimState(PictureFragment fragment, boolean animaRunning) {
        fragment.setActivityAnimState(animaRunning);
    }

    public static void openSearch(PictureFragment fragment) {
        fragment.openSearch();
    }

    public static void playExitAnim(PictureFragment fragment) {
        fragment.playExitAnim();
    }

    public static void displayLoading(PictureFragment fragment) {
        fragment.displayLoading();
    }

    public static boolean isUserVisible(PictureFragment fragment) {
        return fragment.userVisible;
    }

    public static void resetImageLayout(PictureFragment fragment) {
        fragment.resetImageLayout();
    }

    public static void playEnterAnim(PictureFragment fragment) {
        fragment.playEnterAnim();
    }

    public static void displayError(PictureFragment fragment) {
        fragment.displayError();
    }

    public static void showContextMenuItems(PictureFragment fragment) {
        fragment.showContextMenuItems();
    }

    public static void hideProgress(PictureFragment fragment) {
        fragment.hideProgress();
    }

    public static LightPictureBrowseActivity.PictureEventListener getBrowseCallback(PictureFragment fragment) {
        return fragment.browseCallback;
    }

    public static void updateLayout(PictureFragment fragment) {
        fragment.updateLayout();
    }

    public static float[] getScaleFactors(PictureFragment fragment) {
        return fragment.scaleFactors;
    }

    public static float[] getTranslationFactors(PictureFragment fragment) {
        return fragment.translateFactors;
    }

    /**
     * Stores the JSON under "pictureInfo" and the coordinates under "animaPos", the keys onCreate
     * reads back. Because they live in the arguments, a recreated fragment gets the same data.
     */
    public static PictureFragment newInstance(String resultJson, ArrayList<Integer> animaPositions) {

        final Bundle args = new Bundle();
        final PictureFragment fragment = new PictureFragment();
        args.putString("pictureInfo", resultJson);
        args.putIntegerArrayList("animaPos", animaPositions);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isActivityAttached() {
        return getActivity() != null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Stays registered until onDestroy unregisters this fragment.
        RxBus.subscribeSticky(this, CacheStatusEvent.class, new FeedEventSubscriber(this));

        Bundle args = getArguments();
        if (args != null) {
            String jsonInfo = args.getString("pictureInfo");
            // Overwrites the default list. The result is null if the key is missing, and
            // isValidAnimaPos treats null as invalid.
            animaPositions = args.getIntegerArrayList("animaPos");
            // For example, positions [120, 30, 330, 240] enable the animation and tell the host
            // that an animation is running.
            if (isValidAnimaPos(animaPositions)) {
                animaEnabled = true;
                animaPending = true;
                setActivityAnimState(true);
            }
            // The stored flag defaults to true and playEnterAnim writes true. While it is true,
            // the thumbnail data is emptied here, so prepareThumbRect later finds no rectangle and
            // no enter animation is prepared.
            boolean PlayAnima = PreferenceHelper.getInstance().getBoolean("key_picture_anima_state", true);
            if (PlayAnima && animaEnabled) {
                clearAnimation();
                setActivityAnimState(false);
            }
            // If parsing fails, pictureInfo stays null and onCreateView then returns no view.
            try {
                JSONObject json = new JSONObject(jsonInfo);
                pictureInfo = ShareInfo.fromJson(json);
            } catch (Exception e) {
                setActivityAnimState(false);
                e.printStackTrace();
            }
            // Devices that report animation as unsupported also lose the thumbnail data.
            if (DisplayUtils.isAnimationUnsupported()) {
                clearAnimation();
                setActivityAnimState(false);
            }
        }
    }

    /**
     * 添加浏览事件监听
     */
    public void setBrowseCallback(LightPictureBrowseActivity.PictureEventListener cb) {
        browseCallback = cb;
    }

    /**
     * 长按显示上下文菜单
     */
    private void showContextMenuItems() {
        if (isActivityAttached()) {
            ActionMenu menu = new ActionMenu(photoView);
            if (!TextUtils.isEmpty(pictureInfo.getUrl())) {
                // Requests the search link early, with searchCallback as the receiver. openSearch
                // later prefers jumpUrl if it has been set by then.
                SearchManager.requestImageSearchUrl(getActivity(), pictureInfo.getUrl(),
                        "", "17", "", searchCallback);
            }
            // PictureMenuItemListener receives ids 1 to 4. The items appear in the order save,
            // search, share, save to net, which differs from the id order.
            menu.setOnItemClickListener(new PictureMenuItemListener(this, menu));
            menu.addItem(1,
                    R.string.contextmenu_download_image, R.drawable.menu_save);
            menu.addItem(4,
                    R.string.contextmenu_search_img, R.drawable.menu_search_img);
            menu.addItem(2,
                    R.string.browser_menu_share, R.drawable.menu_share);
            menu.addItem(3,
                    R.string.browser_menu_save_image_net, R.drawable.menu_save_net);
            menu.show();
        }
    }

    /**
     * 点击图片搜索按钮跳到搜索接口
     */
    private void openSearch() {
        // 如果url为空，提示文案即可,不跳接口
        if (TextUtils.isEmpty(pictureInfo.getUrl())) {
            ToastBuilder.makeText(getActivity(), R.string.img_url_is_empty).setDuration(2).showToast();
        } else if (!TextUtils.isEmpty(jumpUrl)) {
            // 如果中间接口返回正确跳接口的链接,则去跳接口，不在跳普通图片搜索页面
            SearchManager.reportImageSearch(getContext(), jumpUrl, "", "18", "");
            Utility.loadUrl(getContext(), jumpUrl, false,true);
        } else if (!TextUtils.isEmpty(SearchManager.getImageSearchUrl(pictureInfo.getUrl()))) {
            // 如果中间结果页返回失败，并且图片链接中有图片搜索的url,则跳图片搜索页面
            SearchManager.reportImageSearch(getContext(), SearchManager.getImageSearchUrl(pictureInfo.getUrl()),
                    "", "18", "");
            Utility.loadUrl(getContext(), SearchManager.getImageSearchUrl(pictureInfo.getUrl()),
                    false,true);
        } else {
            // 如果中间页错误、图像链接也无效，则提示图像无效
            ToastBuilder.makeText(getActivity(), R.string.search_img_failed).setDuration(2).showToast();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Returns null when the info is missing or its URL is empty. initialize must run after
        // initRootView so prepareThumbRect can turn off clipping on mRootView, and loadImage needs
        // photoView to exist.
        FrameLayout rootView = null;
        if (pictureInfo != null && !TextUtils.isEmpty(pictureInfo.getUrl())) {
            initRootView(inflater, container);
            initialize();
            loadImage();
            rootView = mRootView;
        }
        return rootView;
    }

    /**
     * Adds the current image URL to the host; in any other host activity this does nothing.
     */
    public void openSourcePage() {
        FragmentActivity activity = getActivity();
        if (activity instanceof LightPictureBrowseActivity) {
            ((LightPictureBrowseActivity) activity).addImageUrl(pictureInfo.getUrl());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Covers a request that was made while the page was hidden: the source page opens once the
        // page becomes visible.
        if (pendingOpen && userVisible) {
            openSourcePage();
        }
    }

    private void initRootView(LayoutInflater inflater, ViewGroup container) {

        if (isActivityAttached()) {
            mRootView = (FrameLayout) inflater.inflate(R.layout.light_picture_viewpager,
                    container, false);
            // Gives the page a black backdrop behind the image.
            mRootView.setBackgroundColor(Color.parseColor("#000000"));
            photoView = mRootView.findViewById(R.id.hugePhotoDraweeView);
            // Stores the image view as the root's tag, so code holding only the root view can
            // reach it.
            mRootView.setTag(photoView);
            loadingContainer =
                    mRootView.findViewById(R.id.light_picture_browse_network_error);
            errorView = new NetworkErrorView(getActivity());
            errorView.updateUI(2);
            loadingContainer.addView(errorView);
            if (loadingContainer != null) {
                loadingContainer.setVisibility(View.GONE);
                errorView.setReloadClickListener(new PictureNetworkRetryListener(this));
            }
            // Taps on the area around the image go to PictureDetailClickListener.
            mRootView.setOnClickListener(new PictureDetailClickListener(this));
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Drops the subscription made in onCreate and removes any loading view still attached to
        // the root.
        RxBus.unregister(this);
        LoadingViewUtils.removeLoadingView(mRootView);
    }

    /**
     * Status 0 hides the progress views. Status 1 clears the loading state and calls loadImage
     * again, which picks up a download that loadImage skipped earlier. Status 2 shows the error
     * container. Any other status is ignored.
     */
    public void onFeedEvent(CacheStatusEvent event) {

        switch (event.mStatus) {
            case 0:
                hideProgress();
                break;
            case 1:
                displayLoading();
                loadImage();
                break;
            case 2:
                displayError();
                break;
            default:
                break;
        }
    }

    /**
     * 根据小图坐标计算动画区域的宽高
     */
    private void initialize() {

        // Example: top 120, left 30, right 330, bottom 240 give animWidth 300 and animHeight 120.
        if (prepareThumbRect()) {
            animWidth = thumbRight - thumbLeft;
            animHeight = thumbBottom - thumbTop;
        }
    }

    /**
     * 从传入的小图坐标中读取动画起始区域
     *
     * @return Boolean 是否是满足动画条件的图片
     */
    private boolean prepareThumbRect() {
        boolean valid;
        // The list must hold exactly four values; null or any other size means no rectangle.
        if (!isValidAnimaPos(animaPositions)) {
            hasThumbRect = false;
            valid = hasThumbRect;
        } else {
            thumbTop = animaPositions.get(0);
            thumbLeft = animaPositions.get(1);
            thumbRight = animaPositions.get(2);
            thumbBottom = animaPositions.get(3);
            hasThumbRect = true;
            if (mRootView != null) {
                // Lets the image view draw outside its parent's bounds while it animates from the
                // thumbnail position. mRootView is still null if this runs before the view is
                // built.
                mRootView.setClipChildren(false);
                if (DEBUG) {
                    Log.d(TAG, "mRootView.setClipChildren(false)");
                }
            }
            valid = hasThumbRect;
        }
        return valid;
    }

    /**
     * 重置大图绘制
     */
    private void resetImageLayout() {
        // Zeroing the rectangle and clearing animaPending makes computeScaleAndTranslate skip its
        // work and makes playExitAnim finish without animating. photoView must already exist.
        thumbLeft = 0;
        thumbTop = 0;
        thumbRight = 0;
        thumbBottom = 0;
        hasThumbRect = false;
        animaPending = false;
        if (mRootView != null) {
            mRootView.setClipChildren(true);
        }
        if (DEBUG)
            Log.d(getLogTag(), " no cache resetAnimation()");
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        photoView.setLayoutParams(lp);
        // Tells the host that no animation is running; this only takes effect when animaEnabled is
        // set.
        setActivityAnimState(false);
    }

    private void setActivityAnimState(boolean animaRunning) {
        // Forwards the flag to the host's setDragging, only when the host is the browse activity
        // and animation was enabled in onCreate.
        if (isActivityAttached() && getActivity() instanceof LightPictureBrowseActivity) {
            if (animaEnabled) {
                ((LightPictureBrowseActivity) getActivity()).setDragging(animaRunning);
            }
        }
    }

    /**
     * 更新大图绘制固定大小
     */
    private void updateLayout() {
        // With the 300 by 120 example box, the image view gets that fixed size at 30 px from the
        // left and 120 px from the top. Otherwise the layout is reset to full size.
        if (hasThumbRect && DisplayUtils.isAnimationSupported() && photoView != null) {
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(animWidth, animHeight);
            flp.setMargins(thumbLeft, thumbTop, thumbRight, thumbBottom);
            photoView.setLayoutParams(flp);
        } else {
            resetImageLayout();
        }
    }

    /**
     * 加载图片，优先使用本地缓存，否则交给Fresco加载
     */
    public void loadImage() {
        // Does nothing without an attached activity.
        if (isActivityAttached()) {
            String current_url = pictureInfo.getUrl();
            String path = LandingPrefetchUtil.getCachedLandingPath(getActivity(), current_url,
                    false);
            // An empty path means there is no local copy. The layout is reset, and with it
            // hasThumbRect, so computeScaleAndTranslate does nothing and no thumbnail animation is
            // prepared.
            if (TextUtils.isEmpty(path)) {
                resetImageLayout();
                // 该图片已在下载中，不再重复加载
                if (FeedLandingImageLoader.pendingDownloads.get(current_url) != null) {
                    // Returning here leaves photoView without listeners or a controller until a
                    // status-1 event makes onFeedEvent call this method again.
                    return;
                }
                if (DEBUG)
                    Log.i(TAG, "HashMap No history just let fresco load it -->");
            } else {
                // The cached local file replaces the remote URL as the image source.
                current_url = path;
            }
            if (DEBUG)
                Log.i(TAG, "path = " + current_url);
            computeScaleAndTranslate(current_url);
            photoView.setOnImageEventListener(new PictureLoadCallback(this));
            photoView.setOnClickListener(new PhotoExitClickListener(this));
            photoView.setOnLongClickListener(new PictureLongClickListener(this));
            // The image view starts at zero size and stays so until updateLayout or
            // resetImageLayout gives it a real size.
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(0, 0);
            photoView.setLayoutParams(flp);
            Uri uri = ResourceUtils3.parseUri(current_url);
            // A path that cannot be parsed into a URI is only logged, and no request is made.
            if (TextUtils.isEmpty(current_url) || uri == null) {
                Log.i(TAG, "path = " + current_url);
            } else {
                final ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
                PictureImageRequestListener listener = new PictureImageRequestListener(this);
                // Decoding is bounded to the display width. Height is unbounded.
                builder.setResizeOptions(new ResizeOptions(DisplayUtils.getDisplayWidth(getContext()),
                        Integer.MAX_VALUE));
                // Animated images play automatically. The previous controller is passed for reuse,
                // and the listener receives the load results.
                final AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setImageRequest(builder.build())
                        .setOldController(photoView.getController())
                        .setControllerListener(listener)
                        .build();
                photoView.setController(draweeController);
            }
        }
    }

    /**
     * 计算平移和缩放倍率.
     *
     * @param path 本地大图地址
     */
    private void computeScaleAndTranslate(String path) {
        // Works only when a thumbnail rectangle exists and a local path was given.
        if (hasThumbRect && !TextUtils.isEmpty(path)) {
            // 得到屏幕大小（注意：不是图片大小）
            readScreenSize();
            boolean status = false;
            try {
                // A failing existence check counts the same as a missing file.
                status = (new File(path)).exists();
            } catch (Exception e) {
            }
            if (!status) {
                // Without a local file the thumbnail animation is turned off for this image.
                hasThumbRect = false;
            } else {
                int statusBarHeight = DisplayUtils.getStatusBarHeight();
                // The height available for the image is the screen height minus the status bar.
                int nodeHeight = screenHeight - statusBarHeight;
                DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                double scale;
                // Example: a 1080 by 1920 screen with a 60 px status bar gives nodeHeight 1860.
                // animHeight 120 fits, so scale = 1080 / 300 = 3.6, formatted as "3.60", and both
                // scale factors become 3.6.
                if (animHeight <= nodeHeight) {
                    scale = (float) screenWidth / (float) animWidth;
                } else {
                    scale = (float) nodeHeight / (float) animHeight;
                }
                String s = "";
                try {
                    // Rounded to two decimals. DecimalFormat uses a period separator, and output
                    // that Float.valueOf cannot parse resets the layout.
                    s = decimalFormat.format(scale);
                    scaleFactors[0] = Float.valueOf(s);
                    scaleFactors[1] = Float.valueOf(s);
                } catch (Exception e) {
                    // For example, an animWidth of 0 gives an infinite scale whose formatted text
                    // fails to parse, so the layout resets.
                    resetImageLayout();
                }
                // Translation is computed only in portrait, when screenHeight is at least
                // screenWidth. Example: 540 - (30 + 150) = 360 horizontally and 930 - (120 + 60) =
                // 750 vertically, moving the thumbnail centre to the centre of the available area.
                if (hasThumbRect && !TextUtils.isEmpty(s) && scale != 0.0f && screenHeight >= screenWidth) {
                    //单位：屏幕显示单位
                    translateFactors[0] = screenWidth / 2 -
                            (thumbLeft + (thumbRight - thumbLeft) / 2);
                    // Integer arithmetic, so odd sizes are truncated when halved before the result
                    // is stored as a float.
                    translateFactors[1] = nodeHeight / 2 -
                            (thumbTop + (thumbBottom - thumbTop) / 2);
                } else {
                    resetImageLayout();
                }
            }
        }
    }

    /**
     * 获取屏幕尺寸
     */
    private void readScreenSize() {
        // Uses the application context, so the values are the display size rather than the size of
        // this view.
        screenWidth = DisplayUtils.getDisplayWidth(
                AppContextHolder.getAppContext());
        screenHeight = DisplayUtils.getDisplayHeight(
                AppContextHolder.getAppContext());
    }

    private void doShare(String url, Bitmap bitmap, String title, HugePhotoDraweeView hdpv) {

        if (isActivityAttached()) {
            // When no image view is given, the activity's content view is used as the screenshot
            // source.
            View screenView = hdpv;
            if (hdpv == null) {
                screenView = getActivity().getWindow().getDecorView()
                        .findViewById(android.R.id.content);
            }
            Bitmap screenshot = bitmap;
            if (bitmap == null) {
                screenshot = ShareUtils.getScreenShot(screenView);
            }
            // The localized prefix is always used; a non-empty title is appended to it.
            String shareTitle = getString(R.string.discovery_beauty);
            if (!TextUtils.isEmpty(title)) {
                shareTitle = shareTitle + title;
            }
            String referInfo = ShareUtils.getShareContent(getActivity(), shareTitle, false);
            // Resets the share configuration and switches it to image mode before this share
            // starts.
            SocialShareConfig.reset();
            SocialShareConfig.setImageShareMode(true);
            ShareUtils.shareSync(getActivity(), referInfo, url, screenshot, "other_image");
            StatisticsHelper.onEvent(getActivity()
                            .getApplicationContext(),
                    "015509");
        }
    }

    private void hideProgress() {
        // Unlike displayError and displayLoading, this does nothing without an attached activity.
        if (isActivityAttached()) {
            LoadingViewUtils.removeLoadingView(mRootView);
            if (loadingContainer != null) {
                loadingContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示错误加载view
     */
    private void displayError() {
        // Removes the spinner and shows the container that holds the network error view.
        LoadingViewUtils.removeLoadingView(mRootView);
        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.VISIBLE);
        }
    }

    private void displayLoading() {
        // Removes the loading view and hides the error container, as hideProgress does but without
        // the activity check.
        LoadingViewUtils.removeLoadingView(mRootView);
        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 普通动画背景边缘透渐现
     */
    private void playEnterAnim() {
        // Runs from 0 to 1 over 340 ms. The update listener applies alpha and scale on each frame,
        // and the other listener handles the end.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(340);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new PictureAlphaScaleListener(this));
        animator.addListener(new PictureFadeAnimatorListener(this));
        animator.start();
        // Writing true here makes the check in onCreate drop the thumbnail data for fragments
        // created later.
        PreferenceHelper.getInstance().putBoolean("key_picture_anima_state", true);
    }

    /**
     * 执行退出动画.
     */
    private void playExitAnim() {
        // update background and run exit animation
        if (animaPending && isActivityAttached()) {
            // A missing browse host ends the activity at once, as does the else branch when no
            // animation is pending.
            LightPictureBrowseActivity activity = getBrowseActivity();
            if (activity == null) {
                finishActivity();
            } else {
                // Clears the host container background before the fade starts.
                activity.setContainerBackground(new ColorDrawable(Color.TRANSPARENT));
                // Runs from 1 to 0 over 240 ms. The image alpha is set to fully opaque first, so
                // every fade starts from a visible image.
                ValueAnimator animator = ValueAnimator.ofFloat(1, 0).setDuration(240);
                photoView.setAlpha(1.0f);
                animator.setInterpolator(interpolator);
                animator.addUpdateListener(new PictureBackgroundUpdateListener(this));
                animator.addListener(new PictureAnimatorEndListener(this));
                animator.start();
            }
        } else {
            finishActivity();
        }
    }

    public LightPictureBrowseActivity getBrowseActivity() {
        FragmentActivity activity = getActivity();
        // Returns null when the fragment is detached or is hosted by another activity.
        if (activity != null && activity instanceof LightPictureBrowseActivity) {
            LightPictureBrowseActivity browseActivity = (LightPictureBrowseActivity) activity;
            return browseActivity;
        } else {
            return null;
        }
    }

    /**
     * 结束该大图
     */
    public void finishActivity() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
            // Passing 0 for both animations removes the system close transition, so the exit
            // animation is the last thing shown.
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * 验证图片数据是否完整
     */
    private boolean isValidAnimaPos(ArrayList<Integer> pos) {
        // Exactly four values, in the order top, left, right, bottom, count as complete.
        return (pos != null && (pos.size() == 4));
    }

    private void clearAnimation() {
        // Empties the list in place, so every later isValidAnimaPos check on it fails, and stops a
        // pending exit animation.
        if (animaPositions != null) {
            animaPositions.clear();
        }
        animaPending = false;
    }

    /**
     * 获取图片源页面的url
     *
     * @return 返回源页面的url
     */
    public String getSourceUrl() {
        // Holds whatever the static setSourceUrl bridge last stored; it is null until then.
        return sourceUrl;
    }
}
