/*
 * Shows a picture set on the lock screen as a swipeable pager with an index and description
 * overlay. handleIntent reads the set id from the JSON "context" extra and a report field from
 * "slog", then loadData shows a shimmer and asks PictureLoader for the set. setupAdapter sizes the
 * pager from pictureList, so the list must be filled before it runs; showNetworkError is the
 * failure display. Each page change rebuilds the index text in either the full description panel
 * or a compact index-and-download bar, chosen by simpleMode, which a tap on the root view flips.
 * Dragging the content fades the bars and background, and a drag close finishes the activity.
 */
package com.baidu.searchbox.lockscreen.pictures;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.fresco.view.MultiViewPager;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.picture.DragView;
import com.baidu.searchbox.discovery.picture.utils.PictureBrowsePageTransformer;
import com.baidu.searchbox.discovery.picture.utils.PictureDownloader;
import com.baidu.searchbox.discovery.ad.AdAtlasPictureDescView;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.DislikeState;
import com.baidu.searchbox.lockscreen.LockScreenBaseActivity;
import com.baidu.searchbox.lockscreen.data.LockScreenCacheManager;
import com.baidu.searchbox.lockscreen.data.LockScreenItemCache;
import com.baidu.searchbox.lockscreen.pictures.model.PictureDetail;
import com.baidu.searchbox.lockscreen.pictures.model.PictureInfo;
import com.baidu.searchbox.lockscreen.pictures.view.PictureView;
import com.baidu.searchbox.lockscreen.pictures.view.PicturesActionBar;
import com.baidu.searchbox.lockscreen.report.LockScreenReporter;
import com.baidu.searchbox.lockscreen.pictures.stats.PictureStats;
import com.baidu.searchbox.lockscreen.pictures.data.PictureLoader;
import com.baidu.searchbox.ui.BdShimmerView;
import com.baidu.searchbox.ui.NetworkErrorView;
import com.baidu.searchbox.util.FontSizeUtils;
import com.baidu.ubc.Flow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LockScreenPicturesActivity extends LockScreenBaseActivity implements View.OnClickListener, DragView.DragListener {
    /**
     * `& true` leaves the value equal to AppConfig.DEBUG; it only gates debug logging here.
     */
    public static final boolean DEBUG = AppConfig.DEBUG & true;
    public static final String TAG = LockScreenPicturesActivity.class.getName();
    public MultiViewPager viewPager;
    public PictureAdapter adapter;

    public FrameLayout networkErrorContainer;
    public NetworkErrorView networkErrorView;

    public FrameLayout rootView;
    public DragView dragView;
    public PicturesActionBar actionBar;
    public TextView descriptionText;

    public RelativeLayout simpleDescriptionLayout;
    public TextView simpleIndexView;
    public Button simpleDownloadButton;
    public BdShimmerView loadingView;

    public PictureInfo pictureInfo;
    public List<PictureDetail> pictureList = new ArrayList<>();

    public String mNid; // 入口过来的图集 id
    public String mExt; // 从 slog 过来的 ext 字段，上报用
    public String action;
    public PictureDownloader pictureShareHelper;

    public boolean simpleMode = false;

    public AdAtlasPictureDescView descriptionView;
    public Flow flow;

    public Handler handler = new PicturesHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers enter and exit animations with the base activity; the finish override below
        // replaces the closing one with no animation.
        setPendingTransition(R.anim.slide_in_from_right, R.anim.hold,
                R.anim.hold, R.anim.slide_out_to_right);

        setContentView(R.layout.lockscreen_pictures_layout);

        // Views must exist before handleIntent, because loadData calls showLoadingView, which
        // touches loadingView and actionBar.
        initView();

        Intent intent = getIntent();
        if (intent != null) {
            handleIntent(intent);
        } else {
            // With no intent there is nothing to load, so the activity closes at once.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new flow is started on every resume and ended on the matching pause, so each visible
        // period is recorded as its own flow tagged with mNid.
        flow = PictureStats.createFlow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PictureStats.endFlow(flow, mNid);
    }

    private void initView() {
        networkErrorContainer = findViewById(R.id.pictures_network_error);
        networkErrorView = new NetworkErrorView(this);
        networkErrorView.updateUI(2);
        // The error view is wrapped in its own DragView, so the error screen can also be dragged
        // away; its close and position callbacks are set below.
        DragView topView = new DragView(this);
        topView.addView(networkErrorView);
        networkErrorContainer.addView(topView);
        if (networkErrorContainer != null) {
            networkErrorContainer.setVisibility(View.GONE);
            networkErrorView.setReloadClickListener(new NetworkRetryListener(this));
        }
        topView.setOnCloseListener(new DragView.DragListener() {
            @Override
            public void onClose() {
                finishWithoutTransition();
            }

            @Override
            public void onPositionChanged(int top) {
                updateBackgroundAlpha(top);
            }

            @Override
            public void onTouch(MotionEvent ev) {
                // Forwards the touch to the container's first child, which is the DragView added
                // above.
                if (networkErrorContainer != null && networkErrorContainer.getChildAt(0) != null) {
                    networkErrorContainer.getChildAt(0).dispatchTouchEvent(ev);
                }
            }
        });

        rootView = findViewById(R.id.pictures_root_view);
        rootView.setOnClickListener(this);

        actionBar = findViewById(R.id.pictures_actionbar);
        actionBar.setOnButtonListener(new ActionBarListener(this));

        viewPager = findViewById(R.id.pictures_viewpager);
        dragView = findViewById(R.id.drag_view);
        // The main DragView reports closes, drag offsets and touches to this activity's
        // DragListener methods.
        dragView.setOnCloseListener(this);

        loadingView = findViewById(R.id.picture_load_progressbar);
        loadingView.setType(0);
    }

    public String likeCount;
    /**
     * Keeps the like report to at most one per activity instance.
     */
    public boolean likeReported = false;
    /**
     * Keeps the dislike report to at most one per activity instance.
     */
    public boolean notRecommendedReported = false;

    void onLike() {
        // A second tap on an already selected like only shows a toast; the count is not raised
        // again.
        if (actionBar.isLikeSelected()) {
            ToastBuilder.makeText(this, R.string.page_like_tips).show();
        } else {
            actionBar.playLikeAnimation();
            // The count is kept as a string: "12" parses to 12 and is stored back as "13"; an
            // empty or non-numeric value counts as 0 and becomes "1".
            int currentLikeCount = parseLikeCount(likeCount);
            ++currentLikeCount;
            likeCount = "" + currentLikeCount;
            action = "like";
            actionBar.setLikeButtonHasClicked(likeCount);
            if (!likeReported) {
                likeReported = true;
                LockScreenReporter.reportLikeItem(mNid, "page_picture");
            }
        }
    }

    /**
     * Returns 0 for null, empty or non-numeric text such as "abc", logging only in debug builds.
     */
    private int parseLikeCount(String likeCount) {
        int count = 0;
        if (!TextUtils.isEmpty(likeCount)) {
            try {
                count = Integer.parseInt(likeCount);
            } catch (NumberFormatException e) {
                if (DEBUG) Log.d(TAG, "convert string to int error");
            }
        }
        return count;
    }

    void onNotRecommended() {
        // The toast shows on every tap, while the report below is sent once.
        ToastBuilder.makeText(this, R.string.page_not_recommended).show();
        if (!notRecommendedReported) {
            notRecommendedReported = true;
            LockScreenReporter.reportDislikeById(mNid, mExt, "-1");
        }
        // Records a DislikeState under mNid in the "lock_screen" cache entry; if that entry is
        // absent nothing is recorded.
        LockScreenItemCache cacheEntry = LockScreenCacheManager.getInstance().getEntry("lock_screen");
        if (cacheEntry != null) {
            DislikeState dislikeState = new DislikeState();
            cacheEntry.putItem(mNid, dislikeState);
        }
    }

    private void showLoadingView() {
        loadingView.startShimmerAnimation(100L);
        loadingView.setVisibility(View.VISIBLE);
        // INVISIBLE, not GONE, keeps the action bar's layout space while the shimmer runs.
        actionBar.setVisibility(View.INVISIBLE);
    }

    private void hideLoadingView() {
        loadingView.stopShimmerAnimation();
        actionBar.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
    }

    public String intentContext;

    private void handleIntent(Intent intent) {
        intentContext = intent.getStringExtra("context");
        // If "context" is missing or not valid JSON, mNid stays null and loadData still runs with
        // a null nid.
        if (!TextUtils.isEmpty(intentContext)) {
            try {
                JSONObject object = new JSONObject(intentContext);
                mNid = object.optString("nid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.mExt = parseExt(intent.getStringExtra("slog"));
        loadData();
    }

    /**
     * Any parse failure, including a missing "slog" extra passed in as null, is caught and yields
     * an empty string.
     */
    private String parseExt(String ext) {
        String extField = "";
        try {
            JSONObject json = new JSONObject(ext);
            extField = json.optString("ext");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extField;
    }

    void loadData() {
        // The shimmer is shown before the request; setupAdapter or showNetworkError hide it again.
        showLoadingView();
        Map<String, String> params = new HashMap<>();
        params.put("nid", mNid);
        params.put("context", intentContext);
        PictureLoader.load(this, true, params, new LoadCallback(this));
    }

    public AbsoluteSizeSpan contentSizeSpan;
    public AbsoluteSizeSpan totalSizeSpan;

    void setupAdapter() {
        hideLoadingView();
        // The page count is fixed when the adapter is built, so pictureList must not shrink
        // afterwards or bindItem and updateDescription would index past its end.
        adapter = new PictureAdapter(this, pictureList.size());
        viewPager.setAdapter(adapter);
        viewPager.setPageMargin((int) getResources().getDimension(R.dimen.pciture_view_pager_margin));
        viewPager.setPageTransformer(true, new PictureBrowsePageTransformer());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every selection rebuilds the overlay text for the newly current page.
                updateDescription(adapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (pictureInfo != null) {
          actionBar.bindData(pictureInfo.getName(), pictureInfo.getIcon(), pictureInfo.getSource(), pictureInfo.getExtra());
        }
        actionBar.updateLike(action, likeCount);
        // ViewPager does not call onPageSelected for the first page when the adapter is set, so
        // the first overlay is bound here directly.
        updateDescription(adapter.getCount());
    }

    /**
     * Requires pictureList to hold an entry at the current pager index; an empty list makes get
     * throw.
     */
    void updateDescription(int count) {
        int index = viewPager.getCurrentItem();
        PictureDetail detailItem = pictureList.get(index);
        // Sizes are reloaded before binding because the spans used below are recreated from the
        // current font setting.
        updateTextSizes();
        bindDescription(detailItem, index, count);
    }

    private void bindDescription(PictureDetail detailItem, int index, int totalCount) {
        if (!simpleMode) {
            String title = "";
            String desc = "";
            boolean hasText = false;
            if (detailItem != null) {
                title = detailItem.getTitle();
                desc = detailItem.getDesc();
                hasText = !TextUtils.isEmpty(title) || !TextUtils.isEmpty(desc);
            }

            if (hasText) {
                inflateDescription();
                descriptionView.setVisibility(View.VISIBLE);
                // The description wins over the title; the title is shown only when the
                // description is empty, e.g. title "A" with empty desc shows "A".
                if (TextUtils.isEmpty(desc)) {
                    showDescription(index, totalCount, title);
                } else {
                    showDescription(index, totalCount, desc);
                }
            } else {
                if (descriptionView != null) {
                    descriptionView.setVisibility(View.GONE);
                }
            }
        } else {
            // Simple mode shows only the index, never title or description.
            inflateSimpleDescription();
            updateIndexText(index, totalCount);
        }
    }

    public void updateIndexText(int index, int totalCount) {
        String indexStr = formatIndex(index, totalCount);
        // Example: index 2 of 10 gives "3/10" and indexLength 1, so the content span covers [0,1)
        // "3" and the total span covers [2,4) "10", leaving "/" without a size span; index 9 of 12
        // gives "10/12", spans [0,2) and [3,5).
        int indexLength = String.valueOf(index + 1).length();
        if (simpleIndexView != null) {
            SpannableString spannableString = new SpannableString(indexStr);
            spannableString.setSpan(contentSizeSpan, 0, indexLength + "/".length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(totalSizeSpan, indexLength + "/".length(), indexStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            simpleIndexView.setText(spannableString);
        }
    }

    /**
     * Example: index 2 of 10 with text "abc" builds "3/10   abc"; curIndexLength 1, so "3" gets
     * the content size, [1,4) "/10" gets the total size, and from 4 on the spaces and text get the
     * content size.
     */
    private void showDescription(int index, int totalCount, String desc) {
        String indexStr = formatIndex(index, totalCount);
        int indexLength = indexStr.length();
        int curIndexLength = String.valueOf(index + 1).length();

        String description = indexStr + "   " + desc;
        SpannableString spannableString = new SpannableString(description);
        spannableString.setSpan(contentSizeSpan, 0, curIndexLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(totalSizeSpan, curIndexLength + "/".length() - 1, indexStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // A new span object is needed because attaching contentSizeSpan a second time would only
        // move its existing range.
        spannableString.setSpan(new AbsoluteSizeSpan(contentSizeSpan.getSize()), indexStr.length(), description.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        descriptionText.setText(spannableString);
    }

    /**
     * Font-size tags 0 to 3 map to small, standard, big and very big dimensions; any other value
     * falls back to standard.
     */
    public void updateTextSizes() {
        int textSizeTag = FontSizeUtils.getFontSize(getApplicationContext());
        Resources resources = FeedState.getAppContext().getResources();
        int contentSize;
        int indexSize;
        switch (textSizeTag) {
            case 0:
                contentSize = resources.getDimensionPixelSize(R.dimen.picture_browse_content_font_size_small);
                indexSize = resources.getDimensionPixelSize(R.dimen.total_picture_browse_content_font_size_small);
                break;
            case 1:
                contentSize = resources.getDimensionPixelSize(R.dimen.picture_browse_content_font_size_standard);
                indexSize = resources.getDimensionPixelSize(R.dimen.total_picture_browse_content_font_size_standard);
                break;
            case 2:
                contentSize = resources.getDimensionPixelSize(R.dimen.picture_browse_content_font_size_big);
                indexSize = resources.getDimensionPixelSize(R.dimen.total_picture_browse_content_font_size_big);
                break;
            case 3:
                contentSize = resources.getDimensionPixelSize(R.dimen.picture_browse_content_font_size_very_big);
                indexSize = resources.getDimensionPixelSize(R.dimen.total_picture_browse_content_font_size_very_big);
                break;
            default:
                contentSize = resources.getDimensionPixelSize(R.dimen.picture_browse_content_font_size_standard);
                indexSize = resources.getDimensionPixelSize(R.dimen.total_picture_browse_content_font_size_standard);
        }
        // Spans are recreated on every call, so the text bound afterwards uses the current
        // setting.
        totalSizeSpan = new AbsoluteSizeSpan(indexSize);
        contentSizeSpan = new AbsoluteSizeSpan(contentSize);
        if (descriptionText != null) {
            // Applies the content size in pixels to the whole TextView, so text outside any span
            // matches it.
            descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        }
    }

    private String formatIndex(int index, int count) {
        // Converts the zero-based pager index to one-based, e.g. index 0 of 5 gives "1/5".
        return String.format("%d/%d", index + 1, count);
    }

    void showNetworkError() {
        hideLoadingView();
        if (networkErrorContainer != null) {
            networkErrorContainer.setVisibility(View.VISIBLE);
            if (networkErrorContainer.getChildAt(0) != null) {
                // The wrapping DragView is made visible too, so the error screen shows with its
                // drag handling.
                networkErrorContainer.getChildAt(0).setVisibility(View.VISIBLE);
            }
        }
    }

    private void inflateDescription() {
        // A ViewStub can be inflated only once, so the inflated view is kept and reused on later
        // calls.
        if (descriptionView == null) {
            ViewStub viewStub = findViewById(R.id.picture_desc);
            descriptionView = (AdAtlasPictureDescView) viewStub.inflate();
            descriptionText = (TextView) descriptionView.findViewById(R.id.picture_desc_content);
        } else {
            View view = (View) descriptionView;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // On reuse the panel height is reset to the maximum dimension and scrolled to the top,
            // so each picture's text starts unscrolled.
            params.height = getResources().getDimensionPixelSize(R.dimen.picture_desc_view_max_size);
            descriptionView.scrollToTop();

            descriptionView.requestLayout();
        }
        // Hides the compact bar so only one description layout is visible.
        if (simpleDescriptionLayout != null) {
            simpleDescriptionLayout.setVisibility(View.GONE);
        }
    }

    private void inflateSimpleDescription() {
        if (simpleDescriptionLayout == null) {
            ViewStub viewStub = findViewById(R.id.pictures_desc_simple);
            simpleDescriptionLayout = (RelativeLayout) viewStub.inflate();
            simpleIndexView = (TextView) simpleDescriptionLayout.findViewById(R.id.picture_desc_simple_index);
            simpleDownloadButton = (Button) simpleDescriptionLayout.findViewById(R.id.picture_desc_simple_download);
            simpleDownloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The download button runs the same path as share, downloading the current
                    // picture.
                    share();
                }
            });

        }
        if (descriptionView != null) {
            descriptionView.setVisibility(View.GONE);
        }
    }


    void share() {
        // The downloader is created on first use and then reused.
        if (pictureShareHelper == null) {
            pictureShareHelper = new PictureDownloader(this);
        }
        String url = getCurrentUrl();
        // getCurrentUrl yields "" without a pager and null for an out-of-range index or null
        // entry; both cases skip the download.
        if (!TextUtils.isEmpty(url)) {
            pictureShareHelper.requestDownload(url);
        }
    }

    private String getCurrentUrl() {
        if (viewPager == null) return "";

        int index = viewPager.getCurrentItem();
        int size = pictureList.size();
        if (index >= 0 && index < size) {
            PictureDetail detail = pictureList.get(index);
            if (detail != null) {
                return detail.getImage();
            }
        }
        return null;
    }

    @Override
    public void onClose() {
        finish();
    }

    /**
     * The main drag fades both the overlay bars and the background; the error view's drag only
     * fades the background.
     */
    @Override
    public void onPositionChanged(int top) {
        updateViewAlpha(top);
        updateBackgroundAlpha(top);
    }

    @Override
    public void onTouch(MotionEvent ev) {

    }

    /**
     * Drag distance, in pixels of top offset, at which the bars become fully transparent.
     */
    private static final float START_ALPHA_CHANGE_DISTANCE = 200;
    /**
     * Up to this distance the background loses at most ALPHA_BASE from 255; beyond it the fade
     * runs from DEFAULT_ALPHA towards zero over END_BG_ALPHA_CHANGE_DISTANCE.
     */
    private static final float START_BG_ALPHA_CHANGE_DISTANCE = 300;
    private static final float END_BG_ALPHA_CHANGE_DISTANCE = 900;
    private static final int DEFAULT_ALPHA = 235;
    private static final int ALPHA_BASE = 20;

    void updateBackgroundAlpha(int top) {
        // The sign is dropped, so dragging up or down fades the same way.
        top = Math.abs(top);
        int alpha = 255;
        if (top >= 0 && top < START_BG_ALPHA_CHANGE_DISTANCE) {
            // Example: top 150 gives 255 - 150/300*20 = 245; top 299 gives 235, meeting the next
            // branch without a jump.
            alpha -= (top / START_BG_ALPHA_CHANGE_DISTANCE) * ALPHA_BASE;
        } else if (top >= START_BG_ALPHA_CHANGE_DISTANCE) {
            // Example: top 300 gives 235, top 750 gives 235 - 450/900*235 = 117, and top 1200
            // reaches 0; larger offsets go negative and are clamped just below.
            alpha = (int) (DEFAULT_ALPHA - (top - START_BG_ALPHA_CHANGE_DISTANCE) / END_BG_ALPHA_CHANGE_DISTANCE * DEFAULT_ALPHA);
        } else {
            alpha = 0;
        }
        alpha = alpha < 0 ? 0 : alpha;
        // mutate lets this drawable's alpha change without affecting other users of the same
        // drawable state.
        rootView.getBackground().mutate().setAlpha(alpha);
        // The error background fades faster: top 150 gives progress 0.5, alpha 127, so its
        // background alpha is 128; from 300 on it is 0.
        float progress = (top - START_BG_ALPHA_CHANGE_DISTANCE) >= 0 ? 1 : Math.abs(top / START_BG_ALPHA_CHANGE_DISTANCE);
        alpha = (int) (progress * 255);
        alpha = alpha > 255 ? 255 : alpha;
        if (networkErrorContainer != null) {
            networkErrorContainer.getBackground().mutate().setAlpha(255 - alpha);
        }
    }

    void updateViewAlpha(int top) {
        View headView = simpleMode ? actionBar : actionBar;
        View bottomView = simpleMode ? simpleDescriptionLayout : descriptionView;
        // Example: top 50 gives progress 0.25, so the bars are drawn at alpha 0.75; from 200 on
        // they are fully transparent.
        float progress = Math.min(1.0f, Math.abs(top) * 1.0f / START_ALPHA_CHANGE_DISTANCE);
        if (headView != null) {
            headView.setAlpha(1.0f - progress);
        }
        if (bottomView != null) {
            bottomView.setAlpha(1.0f - progress);
        }
    }

    private void toggleDescriptionMode() {
        // Before data has loaded there is nothing to toggle, so taps are ignored.
        if (adapter == null || pictureList.isEmpty()) {
            return;
        }
        simpleMode = !simpleMode;
        // Rebinding first inflates the layout for the new mode, so simpleDescriptionLayout is
        // non-null when its visibility is set below.
        updateDescription(adapter.getCount());

        actionBar.setVisibility(simpleMode ? View.GONE : View.VISIBLE);
        simpleDescriptionLayout.setVisibility(simpleMode ? View.VISIBLE : View.GONE);
        // the description view is only inflated once a picture has a title or description
        if (descriptionView != null && simpleMode) {
            descriptionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Any tap on the root view flips between the full and simple description modes.
        toggleDescriptionMode();
    }

    @Override
    public void finish() {
        super.finish();
        // Overriding after super.finish removes the closing animation for this path.
        overridePendingTransition(0, 0);
    }

    public void finishWithoutTransition() {
        // Skips the override in finish above, leaving whatever transition the base class applies.
        super.finish();
    }

    /**
     * Creates one PictureView per page on demand and drops it when the pager discards that
     * position.
     */
    class PictureAdapter extends PagerAdapter {
        public LockScreenPicturesActivity activity;
        public int pageCount;
        public int cachedCount;
        /**
         * Maps each live position to its view, so destroyItem removes the view that
         * instantiateItem created there.
         */
        public SparseArray<View> viewCache;

        public PictureAdapter(LockScreenPicturesActivity activity, int count) {
            this.activity = activity;
            this.pageCount = count;
            this.cachedCount = count;
            viewCache = new SparseArray<>();
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = new PictureView(activity);
            viewCache.put(position, itemView);
            container.addView(itemView);
            bindItem(itemView, position);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Looks the view up by position rather than using the object argument; both are the
            // same view here.
            container.removeView(viewCache.get(position));
            viewCache.remove(position);
        }

        public void bindItem(View itemView, int position) {
            PictureView pictureView = (PictureView) itemView;
            // Position must be within pictureList, which holds while the list keeps the size used
            // to build the adapter.
            PictureDetail url = LockScreenPicturesActivity.this.pictureList.get(position);
            pictureView.setData(url.getImage());
        }
    }
}
