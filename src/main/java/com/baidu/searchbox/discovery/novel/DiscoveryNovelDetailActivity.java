/*
 * Shows a novel's detail page in an embedded web view and lays a sliding two-tab panel, holding
 * the chapter directory and the bookmarks, over the same area. onCreate sets up the action bar,
 * then the web view with its JavaScript bridges and scheme dispatcher, then the hidden pager panel
 * and its slide animations, and registers a receiver for follow updates. When book data arrives
 * through onNovelInfoReady, bookmarks load on a background task, and then either the status
 * handler is asked for the pay dialog or the chapter catalog is fetched, whose results end in
 * refreshChapterListView. Listeners, handlers and tasks reach the shared view and list state
 * through the static accessors at the end. A statistics flow is started on every resume and ended
 * on every pause through the JavaScript interface.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.android.readersdk.BookMarkList;
import com.baidu.browser.BrowserUtils;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.util.BdZeusUtil;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.CommandActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.browser.sailor.BdSailorWebViewClient;
import com.baidu.searchbox.browser.SendIntentJavaScriptInterface;
import com.baidu.searchbox.browser.UtilsJavaScriptInterface;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.common.strings.ComponentEntryLogger;
import com.baidu.searchbox.common.strings.JsLogger;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.discovery.novel.pager.PagerTabItem;
import com.baidu.searchbox.discovery.novel.pager.NovelPagerTabHost;
import com.baidu.searchbox.downloads.ui.DownloadNotifier;
import com.baidu.searchbox.introduction.guide.IntroductionMaskManager;
import com.baidu.searchbox.lightbrowser.LightBrowserView;
import com.baidu.searchbox.lightbrowser.LightBrowserWebView;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.schemedispatch.united.module.TrafficFreeDispatcher;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.story.ChapterLoader;
import com.baidu.searchbox.story.NovelBookInfo;
import com.baidu.searchbox.story.PayDownloadStoryActivity;
import com.baidu.searchbox.story.data.StoryCatalogItem;
import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.BdShimmerView;
import com.baidu.searchbox.ui.NetworkErrorView;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TabChangeListener so the pager host reports page changes back here; only a switch to
 * the bookmark page triggers any work.
 */
public class DiscoveryNovelDetailActivity extends CommandActivity implements NovelPagerTabHost.TabChangeListener {

    /**
     * Since the flag is ANDed with true, it follows AppContextHolder.GLOBAL_DEBUG alone; it gates
     * stack traces and debug logging throughout.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    private static final String TAG = "DiscoveryNovelDetailActivity";
    /**
     * When true, onNovelInfoReady posts DIALOG_MESSAGE to statusHandler instead of fetching
     * chapters, unless PayDownloadStoryActivity reports its dialog as dismissed; onNewIntent
     * resets it to false.
     */
    public boolean needPayCheck = false;
    /**
     * Null until onNovelInfoReady runs; addNovelToDownload and fetchNovelDetail do nothing while
     * it is null, and refreshChapterListView then falls back to chapter index 0.
     */
    public NovelBookInfo novelInfo;
    public PagerTabItem directoryTab;
    public PagerTabItem bookmarkTab;
    /**
     * Both order strings are read from resources in createDirectoryView; the order button shows
     * orderTipText while ascendingOrder is true and orderLabel otherwise.
     */
    public String orderLabel;
    public String orderTipText;
    public LightBrowserView mWebViewContainer;
    public LightBrowserWebView mWebView;
    /**
     * Created in initWebView and handed to both the send-intent and the utils JavaScript
     * interfaces, so they share one log context.
     */
    public JsLogger.LogContextSource mReuseContext;
    public BdActionBar mTitleBar;
    /**
     * Set from the fromaction value in the request post data; passed to startFlow on each resume
     * and parsed again as JSON in gotoBookshelf.
     */
    public String mCurrentPage;
    public ViewGroup titleContainer;
    public TextView chapterTitleView;
    public ImageView leftOrderImage;
    public TextView orderView;
    public View chapterUnderLine;
    public ViewGroup listViewGroup;
    public LinearLayout chapterEmptyLayout;
    public TextView chapterEmptyText;
    public LinearLayout bookmarkEmptyLayout;
    public TextView bookmarkEmptyText;
    /**
     * Holds the directory page at index 0 and the bookmark page at index 1, matching the Tabs
     * ordinals used as tab ids.
     */
    public ArrayList<View> pageViews;
    public NovelPagerTabHost pagerTabHost;
    public Animation slideInAnimation;
    public Animation slideOutAnimation;
    /**
     * Set to true by onNovelInfoReady; the static accessors let other classes read and reset it.
     */
    public boolean novelInfoLoaded;
    public NovelJavaScriptInterface jsInterface;
    public View directoryPage;
    public View bookmarkPage;
    public ListView bookmarkListView;
    public DownloadNotifier mDownloadTip;
    public Context mContext;
    public BookMarkList mBookMarkList;
    /**
     * Kept so onDestroy can unregister the same receiver instance that onCreate registered.
     */
    public NovelCardReceiver cardReceiver;

    public static boolean isDebugMode() {
        return DEBUG;
    }

    // 获取顺序排列
    public boolean ascendingOrder = true;

    public View.OnClickListener orderClickListener = new ChapterClickListener(this);

    /**
     * statusHandler receives DIALOG_MESSAGE (0) from onNovelInfoReady and DIALOG_MESSAGE_UPDATE
     * (1) from fetchNovelDetail.
     */
    public Handler statusHandler = new ViewStateHandler(this);
    public Handler contentHandler = new DetailMessageHandler(this);

    public View.OnClickListener toolbarClickListener = new AnimatedClickListener(this);

    public ListView chapterListView;

    /**
     * Starts empty and is replaced as a whole by setChapterList; refreshChapterListView hands the
     * current reference to the adapter.
     */
    public List<StoryCatalogItem> chapterList = new ArrayList<StoryCatalogItem>();

    /**
     * Created in createBookmarkView and notified again each time the bookmark tab is selected.
     */
    public DetailBookMarkAdapter bookMarkAdapter = null;

    /**
     * Created only once, in createDirectoryView, and reused if that view is built again.
     */
    public ChapterListAdapter chapterAdapter = null;

    /**
     * These two views belong to the directory page layout, not to the web view container, which
     * gets its own loading and error views in initWebView.
     */
    public View mLoadingView;
    public View errorView;

    /**
     * 将当前小说加入下载
     */
    private void addNovelToDownload() {
        // Does nothing without book data; the id must parse as a long, e.g. "12345" becomes gid
        // 12345, while a non-numeric id returns before anything is queued.
        if (novelInfo != null) {
            long gid;
            try {
                gid = Long.parseLong(novelInfo.getId());
            } catch (NumberFormatException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
                return;
            }
            OnlineBookInfo bookInfo = new OnlineBookInfo();
            bookInfo.setGid(gid);
            bookInfo.setBookName(novelInfo.getDisplayName());
            bookInfo.setAuthor(novelInfo.getAuthor());
            bookInfo.setNovelSrc(novelInfo.getDirectoryUrl());
            bookInfo.setUrl(novelInfo.getDownloadUrl());
            bookInfo.setUrl(novelInfo.getCoverUrl());
            bookInfo.setFree(novelInfo.getFree());
            // The finished OnlineBookInfo is handed to the download control singleton, obtained
            // with the application context stored in mContext.
            SearchBoxDownloadControl.getInstance(mContext).addStoryDownload(bookInfo);
        }
    }

    /**
     * 把阅读进度等信息通知给详情页
     */
    public void updateReadInfo(Intent intent) {
        // The intent must carry a NovelBookInfo under key_novel_info; both boolean extras default
        // to false when absent.
        NovelBookInfo info = (NovelBookInfo) intent.getSerializableExtra("key_novel_info");
        boolean addedToShelf = intent.getBooleanExtra("key_novel_add_bookshelf", false);
        boolean read = intent.getBooleanExtra("key_novel_read", false);
        String currentChapterName = info.getCurrentChapterName();
        long gid;
        try {
            // A non-numeric id ends the call here, before novelInfo or the page is touched.
            gid = Long.parseLong(info.getId());
        } catch (NumberFormatException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            return;
        }
        // Reading progress is copied into the current book only when one is loaded;
        // refreshChapterListView later highlights getChapterIndex.
        if (novelInfo != null) {
            novelInfo.setChapterIndex(info.getChapterIndex());
            novelInfo.setChapterOffset(info.getChapterOffset());
        }
        StringBuffer buffer = new StringBuffer();
        // The page receives flags as the strings "1" and "0", e.g. added to shelf and not read
        // gives follow "1", read "0".
        String follow = addedToShelf ? "1" : "0";
        String readFlag = read ? "1" : "0";
        buffer.append("javascript:Bdbox.android.novel.updateReadInfo('");
        try {
            JSONObject jo = new JSONObject();
            jo.put("gid", String.valueOf(gid));
            jo.put("follow", follow);
            jo.put("read", readFlag);
            jo.put("curentChapter", currentChapterName);
            // Backslashes are doubled before single quotes are escaped, so the JSON fits inside
            // the single-quoted JavaScript argument; doing quotes first would double the
            // backslashes just added, e.g. it's must become it\'s, not it\\'s.
            buffer.append(jo.toString().replace("\\", "\\\\").replace("'", "\\'"));
        } catch (JSONException e) {
            // If building the JSON fails, the script still runs with an empty argument, i.e.
            // updateReadInfo('').
            e.printStackTrace();
        }
        StringBuffer script = buffer.append("')");
        // Unlike loadJavaScript, this goes through the wrapper's loadUrl with no destroyed-view
        // check.
        mWebView.loadUrl(script.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Default enter animation, replaced below by an enter_anim_starting extra when the intent
        // carries one.
        int defaultEnterAnim = R.anim.slide_in_from_right;
        this.handleToolbarAndMenu();
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        handleToolbarIconsFromIntent(intent);

        // A title that contains the novel_search string dismisses the toolbar; empty or missing
        // titles keep it.
        if (getIntent() != null && getIntent().hasExtra("key_novel_title")) {
            String title = getIntent().getStringExtra("key_novel_title");
            if (!TextUtils.isEmpty(title)) {
                int index = TextUtils.indexOf(title, getString(R.string.novel_search));
                if (index != -1) {
                    dismissToolBar();
                }
            }
        }

        // When ActivityGuard says to skip, creation stops here with only toolbar setup done and no
        // layout set.
        if (ActivityGuard.shouldSkipCreate(this)) {
            return;
        }

        ComponentEntryLogger.log(TAG, null);

        this.mContext = this.getApplicationContext();
        // The browser layer is initialised before setContentView inflates the layout that holds
        // the web view container.
        BrowserInitializer.getInstance(this).init();

        if(null != intent) {
            defaultEnterAnim = intent.getIntExtra("enter_anim_starting", R.anim.slide_in_from_right);
        }
        // Enter and exit animations for opening and closing; only the opening enter animation can
        // be chosen by the caller.
        this.setPendingTransition(defaultEnterAnim, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);

        this.setContentView(R.layout.discovery_novel_detail_layout);

        mTitleBar = getBdActionBar();

        mWebViewContainer = (LightBrowserView) this.findViewById(R.id.novel_detail_webview);
        mWebView = mWebViewContainer.getLightBrowserWebView();
        if (mWebView != null) {
            // Turns off the over-scroll glow and bounce on the inner web view.
            mWebView.getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        String title = getIntent().getStringExtra("key_novel_title");
        setActionBarBackground(R.drawable.novel_titile_bar_bg, BdActionBar.ActionbarTemplate.WHITE_TITLE_TEMPLATE);
        mTitleBar.setTitle(title);
        mTitleBar.setLeftZoneOnClickListener(new BackClickListener(this));
        mTitleBar.setRightTxtZone1Visibility(View.VISIBLE);
        mTitleBar.setRightTxtZone1Text(R.string.novel_bookshelf);
        mTitleBar.setTxtZoneBackgroundResource(R.drawable.tab_bar_home_btn_bg_selector);
        mTitleBar.setRightTxtZone1OnClickListener(new ActionClickListener(this));
        // 加载详情页
        this.initWebView();
        this.addPagerToLayout();
        this.createSlideInAnimation();
        this.createSlideOutAnimation();
        this.registerCardReceiver(); // 注册小说关注变化的receiver。
        // If it runs an offline command, this also finishes the activity and opens the bookshelf.
        this.handleOfflineCommand(); // 处理待执行的离线阅读命令

        String fromAction = "novel";
        //处理统计页面信息
        try {
            // Post data is expected as name=json, e.g. data={"fromaction":"x","pagetype":"y"}
            // gives fromAction "x" and reports the home show for page type "y"; a missing extra,
            // no "=" or bad JSON lands in the catch and only logs.
            String postDetailStr = intent.getStringExtra("key_request_postdata");
            String[] postDetail = postDetailStr.split("=");
            JSONObject jo = new JSONObject(postDetail[1]);
            if (jo.has("fromaction")) {
                fromAction = jo.getString("fromaction");
                mCurrentPage = jo.getString("fromaction");
            }
            if (jo.has("pagetype")) {
                String pagetype = jo.getString("pagetype");
                // The show is reported only when pagetype is present; fromaction alone just sets
                // mCurrentPage.
                NovelStatistics.reportHomeShow(fromAction, pagetype);
            }

        } catch (Exception ex) {
            Log.d("stat error", ex.toString());
        }
        setOnCommonToolItemClickListener(new DetailShareMenuListener(this));

        setEnableSliding(true);
    }

    /**
     * 在小说阅读页加载javascript
     *
     * @param js
     */
    public void loadJavaScript(String js) {
        // Quietly ignores a missing web view, an empty script and a destroyed web view.
        if (mWebView != null && !TextUtils.isEmpty(js) && !mWebView.getWebView().isDestroyed()) {
            // Prefix added when absent, e.g. "f()" becomes "javascript:f()".
            if (!js.startsWith("javascript:")) {
                js = "javascript:" +js;
            }
            if (DEBUG) {
                Log.d(TAG, "webview load is :" + js);
            }
            // Below KitKat, when BdZeusUtil.isWebkitLoaded() is false, the script goes through
            // loadUrl; every other case uses evaluateJavascript, which the platform WebView gained
            // in KitKat.
            if (!BdZeusUtil.isWebkitLoaded() && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                mWebView.getWebView().loadUrl(js, null);
            } else {
                mWebView.getWebView().evaluateJavascript(js, null);
            }
        }
    }

    /**
     * Static, so it is shared by every instance of this activity: the last onResume or onPause of
     * any instance wins.
     */
    public static boolean isResumed = false;

    @Override
    protected void onResume() {
        // The whole resume work sits in a Throwable catch, so a failure in any step only logs its
        // message and the rest of the block is skipped.
        try {
            if (DEBUG) {
                Log.i(TAG, "onResume");
            }
            super.onResume();
            isResumed = true;

            IntroductionMaskManager maskManager = IntroductionMaskManager.getInstance();
            maskManager.postShowIntroduction(1);
            // 统计用
            startFlow(mCurrentPage);

            //js回调
            String openReaderCallback = jsInterface.getOpenReaderCallback();

            if (mWebView != null && !TextUtils.isEmpty(openReaderCallback)) {
                // The callback is run through DetailJsCallRunnable 300 ms after resume, posted on
                // the web view.
                mWebView.getWebView().postDelayed(new DetailJsCallRunnable(this, openReaderCallback), 300);
            }
        } catch (Throwable e) {
            Log.d(TAG, e.getMessage());
        }
        // Outside the try, so colors and dividers are reapplied on every resume even if the block
        // above failed.
        this.onNightModeChanged(NightModeHelper.isNightMode());
    }

    @Override
    protected void onPause() {
        if (DEBUG) {
            Log.i(TAG, "onPause");
        }

        super.onPause();
        // Pairs with startFlow in onResume so each visible stretch forms one flow.
        endFlow();

        isResumed = false;
    }

    /**
     * 无网络时处理之前遗留的离线阅读命令，并跳转到书架
     */
    private void handleOfflineCommand() {
        String commandStr = this.getIntent().getStringExtra("commanddata");
        // Only acts with a pending command and no network; the extra is removed so a later call
        // sees no command, then gotoBookshelf finishes this activity.
        if (!TextUtils.isEmpty(commandStr) && !Utility.isNetworkConnected(this)) {
            NovelBookShelfManager.getInstance(mContext).handleCommand(commandStr);
            this.getIntent().removeExtra("commanddata");
            gotoBookshelf();
        }
    }

    /**
     * 注册小说关注receiver。
     */
    private void registerCardReceiver() {
        cardReceiver = new NovelCardReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE");
        // Listens only for the follow-update action; unregistered in onDestroy.
        registerReceiver(cardReceiver, filter);
    }

    private void unregisterCardReceiver() {
        if (cardReceiver != null) {
            unregisterReceiver(cardReceiver);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String title = intent.getStringExtra("key_novel_title");
        mTitleBar.setTitle(title);
        // A new intent reuses this activity: the title is updated, the pay check is cleared and
        // the page reloads, while the panel and chapter list are kept.
        this.needPayCheck = false;
        loadWebView(intent);
    }

    /**
     * Message codes for statusHandler: 0 asks for the pay dialog, 1 signals that a catalog load is
     * starting.
     */
    private static final int DIALOG_MESSAGE = 0;
    private static final int DIALOG_MESSAGE_UPDATE = 1;

    private View initLoadingView() {
        View view = new BdShimmerView(this);
        ((BdShimmerView) view).setType(1);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        view.setLayoutParams(lp);
        return view;
    }

    private View initErrorView() {
        NetworkErrorView errorView = new NetworkErrorView(this);
        // The error view's UI style is 2 in night mode and 0 otherwise; its text button reloads
        // through DetailReloadClickListener.
        errorView.updateUI(NightModeHelper.isNightMode() ? 2 : 0);
        errorView.setTextButtonClickListener(new DetailReloadClickListener(this));
        return errorView;
    }

    /**
     * 加载详情页。
     */
    private void initWebView() {
        // Order matters: the log context must exist before the JavaScript interfaces below receive
        // it.
        mReuseContext = new DetailWebInfoProvider(this);
        mWebViewContainer.setErrorView(initErrorView());
        mWebViewContainer.setLoadingView(initLoadingView());
        mWebViewContainer.setExternalWebViewClient(new NovelWebViewClient(this));

        // The page reaches this interface as Bdbox_android_novel; it is also the target of
        // startFlow, endFlow and the reader callback.
        jsInterface = new NovelJavaScriptInterface(this, mWebView.getWebView());
        mWebView.getWebView().addJavascriptInterface(jsInterface, "Bdbox_android_novel");

        // 支持sendIntent统计
        SendIntentJavaScriptInterface siJsi = new SendIntentJavaScriptInterface(mWebView.getWebView())
                .setReuseLogContext(mReuseContext);
        siJsi.setFrom(1);
        mWebView.getWebView().addJavascriptInterface(siJsi, "Bdbox_android_send_intent");
        UtilsJavaScriptInterface jsi = mWebView.getUtilsJavaScriptInterface();
        // The utils interface may be missing from the wrapper, so the log context is only attached
        // when it exists.
        if (jsi != null) {
            jsi.setReuseLogContext(mReuseContext);
        }

        mWebView.getWebView().setOnLongClickListener(new ChapterLongClickListener(this));

        // 加载详情页链接
        loadWebView(getIntent());

        addJsAbility();
    }

    /**
     * 加载详情页。
     */
    void loadWebView(Intent intent) {
        // Without network the container shows its failure state and no request is made.
        if (!Utility.isNetworkConnected(this)) {
            mWebViewContainer.onLoadFailure();
            return;
        }

        String url = intent.getStringExtra("key_request_url");
        String method = intent.getStringExtra("key_request_method");
        String postData = intent.getStringExtra("key_request_postdata");
        // needParams defaults to true, so the url passes through UrlProcessor unless the caller
        // opts out.
        boolean needParams = intent.getBooleanExtra("key_need_params", true);
        if (needParams) {
            url = UrlProcessor.getInstance(this.getApplicationContext()).processUrl(url);
            try {
                if (postData != null) {
                    // Post data is appended as extra query text, e.g. a processed url ending in
                    // ?a=1 with postData b=2 becomes ...?a=1&b=2.
                    url = url + "&" + postData;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This JSON only feeds the entry log; the request below uses the local values directly.
        JSONObject invoke = new JSONObject();
        try {
            invoke.put("url", url);
            invoke.put("method", method);
            invoke.put("postData", postData);
            invoke.put("needParams", Boolean.valueOf(needParams));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ComponentEntryLogger.log(TAG, invoke.toString());
        mWebViewContainer.showLoadingView();

        // Only the exact lowercase "post" sends a form post; any other method, including null,
        // loads by GET.
        if (TextUtils.equals("post", method)) { // 直接form表单方式打开页面的处理逻辑
            mWebViewContainer.postUrl(url, EncodingUtils.getBytes(postData, "BASE64"));
        } else { // 直接link方式打开页面的处理逻辑
            mWebViewContainer.loadUrl(url);
        }
    }

    private View createDirectoryView() {
        // Called from initPageViews; stores the order strings used by the order button.
        orderLabel = getResources().getString(R.string.bdreader_interface_pager_tab_order);
        orderTipText = getResources().getString(R.string.bdreader_interface_pager_tab_order_tip);
        LinearLayout outterLayout = new LinearLayout(mContext);
        outterLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Inflating with attachToRoot true returns the outer layout itself, so findViewById below
        // searches the inflated children.
        View view = getLayoutInflater().inflate(R.layout.novel_detail_chapter_menu, outterLayout, true);

        ViewStub stub = (ViewStub) view.findViewById(R.id.title_stub);
        // The stub is replaced once inflated, so on a later lookup it is absent and this step is
        // skipped.
        if (stub != null) {
            stub.setLayoutResource(R.layout.novel_detail_title_catalog);
            stub.inflate();
        }

        Resources resources = getResources();
        titleContainer = (ViewGroup) view.findViewById(R.id.title_container);
        chapterTitleView = (TextView) view.findViewById(R.id.chapter_title);
        leftOrderImage = (ImageView) view.findViewById(R.id.left_order_img);
        leftOrderImage.setImageDrawable(getResources().getDrawable(R.drawable.novel_chapter_sort));

        orderView = (TextView) view.findViewById(R.id.order);
        // Ascending order shows the tip text; the ToggleModeClickListener changes order from here.
        orderView.setText(ascendingOrder ? orderTipText : orderLabel);
        orderView.setOnClickListener(new ToggleModeClickListener(this));

        chapterUnderLine = view.findViewById(R.id.novel_chapter_title_under_line);
        listViewGroup = (ViewGroup) view.findViewById(R.id.listview_group);

        chapterEmptyLayout = (LinearLayout) view.findViewById(R.id.chapter_empty);
        chapterEmptyText = (TextView) view.findViewById(R.id.chapter_empty_text);
        Drawable emptyImg = getResources().getDrawable(R.drawable.novel_chapter_empty);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to 69dp square
        // first or the image would not show.
        emptyImg.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.novel_dimens_69dp), getResources().getDimensionPixelOffset(R.dimen.novel_dimens_69dp));
        chapterEmptyText.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.novel_dimens_14dp));
        chapterEmptyText.setCompoundDrawables(null, emptyImg, null, null);

        LinearLayout listContainerLayout = (LinearLayout) view.findViewById(R.id.chapter_list_container);
        LinearLayout.LayoutParams listContainerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        listContainerLayout.setLayoutParams(listContainerParams);

        // Made clickable so taps on the error panel are consumed by it; its reload button uses
        // ActivityActionClickListener.
        errorView = view.findViewById(R.id.chapter_error);
        errorView.setClickable(true);
        TextView reloadButton = (TextView) errorView.findViewById(R.id.empty_btn_reload);
        reloadButton.setOnClickListener(new ActivityActionClickListener(this));

        mLoadingView = view.findViewById(R.id.loading);

        chapterListView = (ListView) view.findViewById(R.id.chapterList);
        Drawable selector = getResources().getDrawable(R.drawable.novel_chapter_list_item_selector);
        chapterListView.setSelector(selector);
        Drawable scrollBar = mContext.getResources().getDrawable(R.drawable.novel_chapter_list_scroll_bar_selector);
        // The custom thumb only takes effect if the reflection in setFastScrollDrawable finds the
        // expected fields.
        this.setFastScrollDrawable(this.chapterListView, scrollBar);
        chapterListView.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff));
        // The adapter survives a rebuild of the view; the click listener is set each time.
        if (chapterAdapter == null) {
            chapterAdapter = new ChapterListAdapter(mContext);
        }
        chapterAdapter.setOnClickListener(orderClickListener);

        // The list shows chapterEmptyLayout whenever the adapter has no rows.
        chapterListView.setEmptyView(chapterEmptyLayout);
        chapterListView.setAdapter(chapterAdapter);
        chapterListView.postInvalidate();

        return outterLayout;
    }

    /**
     * 加载书签列表
     *
     * @return
     */
    private View createBookmarkView() {
        // 添加书签页面
        LinearLayout outterLayout = new LinearLayout(mContext);
        outterLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Uses a different menu layout from the directory page but reads the same view ids.
        View view = getLayoutInflater().inflate(R.layout.novel_chapter_menu, outterLayout, true);

        ViewStub stub = (ViewStub) view.findViewById(R.id.title_stub);
        if (stub != null) {
            stub.setLayoutResource(R.layout.novel_detail_title_catalog);
            stub.inflate();
        }
        View newTitleContainer = view.findViewById(R.id.title_container);
        // The bookmark page has no title row, so the inflated catalog title is hidden.
        newTitleContainer.setVisibility(View.GONE);

        Resources resources = getResources();
        bookmarkEmptyLayout = (LinearLayout) view.findViewById(R.id.chapter_empty);
        bookmarkEmptyText = (TextView) view.findViewById(R.id.chapter_empty_text);
        String emptyText = getResources().getString(R.string.bdreader_interface_empty_bookmark_text);
        bookmarkEmptyText.setText(emptyText);
        Drawable emptyImg = getResources().getDrawable(R.drawable.novel_bookmark_empty);
        // The empty-bookmark image is drawn at half opacity (128 of 255), unlike the chapter
        // image.
        emptyImg.setAlpha(128);
        emptyImg.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.novel_dimens_69dp), getResources().getDimensionPixelOffset(R.dimen.novel_dimens_69dp));
        bookmarkEmptyText.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.novel_dimens_14dp));
        bookmarkEmptyText.setCompoundDrawables(null, emptyImg, null, null);

        LinearLayout listContainerLayout = (LinearLayout) view.findViewById(R.id.chapter_list_container);
        LinearLayout.LayoutParams listContainerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        listContainerLayout.setLayoutParams(listContainerParams);

        bookmarkListView = (ListView) view.findViewById(R.id.chapterList);
        Drawable selector = getResources().getDrawable(R.drawable.novel_chapter_list_item_selector);
        bookmarkListView.setSelector(selector);
        Drawable scrollBar = mContext.getResources().getDrawable(R.drawable.novel_chapter_list_scroll_bar_selector);
        this.setFastScrollDrawable(this.bookmarkListView, scrollBar);
        bookmarkListView.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff));
        bookmarkListView.setEmptyView(bookmarkEmptyLayout);

        // 显示列表
        bookMarkAdapter = new DetailBookMarkAdapter(mContext);
        bookmarkListView.setAdapter(bookMarkAdapter);
        bookmarkListView.setOnItemClickListener(new BookmarkItemClickListener(this));
        return outterLayout;
    }

    /**
     * 加载书签信息
     */
    private void loadBookMarks() {
        // Bookmarks are read off the UI thread by BookmarkLoaderTask, named getbookmarksync for
        // the executor.
        TaskExecutor.execute(new BookmarkLoaderTask(this), "getbookmarksync");
    }

    private void setFastScrollDrawable(ListView listView, Drawable drawable) {
        try {
            // From KitKat, AbsListView keeps mFastScroll whose thumb is an ImageView mThumbImage;
            // earlier releases keep mFastScroller with a drawable field mThumbDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                // 4.4以上系统API发生了变化，需要采用不同反射方法，取得正确的thumbDrawable
                Field fastScrollField = AbsListView.class.getDeclaredField("mFastScroll");
                fastScrollField.setAccessible(true);
                Object fastScroller = fastScrollField.get(listView);
                Field thumbImageField = fastScrollField.getType().getDeclaredField("mThumbImage");
                thumbImageField.setAccessible(true);
                Object fastScrollThumbImgae = thumbImageField.get(fastScroller);
                Class<?> imageViewClass = ImageView.class;
                Method method = imageViewClass.getMethod("setImageDrawable", Drawable.class);
                // setImageDrawable is looked up on ImageView and invoked on the thumb object read
                // from the scroller.
                method.invoke(fastScrollThumbImgae, drawable);
            } else {
                Field fastScrollFiel = AbsListView.class.getDeclaredField("mFastScroller");
                fastScrollFiel.setAccessible(true);
                Object fastScroller = fastScrollFiel.get(listView);
                Field thumbDrawableField = fastScrollFiel.getType().getDeclaredField("mThumbDrawable");
                thumbDrawableField.setAccessible(true);
                thumbDrawableField.set(fastScroller, drawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 目录面板从底部滑入的动画
     */
    private void createSlideInAnimation() {
        // Moves the panel from one full height below its place (1.0 of its own height) to 0 over
        // 200 ms, after a 50 ms delay.
        slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideInAnimation.setDuration(200);
        slideInAnimation.setStartOffset(50);
        slideInAnimation.setAnimationListener(new DirectoryAnimationListener(this));
    }

    /**
     * 目录面板向底部滑出的动画
     */
    private void createSlideOutAnimation() {
        // The reverse move, from 0 to one full height down over 200 ms with no delay;
        // PanelCloseAnimationListener handles its events.
        slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        slideOutAnimation.setDuration(200);
        slideOutAnimation.setAnimationListener(new PanelCloseAnimationListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        //开始下载提示
        mDownloadTip = new DownloadNotifier(DiscoveryNovelDetailActivity.this);
        mDownloadTip.registerDownloadReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //下载提示消息取消
        if (mDownloadTip != null) {
            mDownloadTip.unregisterDownloadReceiver();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The card receiver is removed before the web view is torn down.
        this.unregisterCardReceiver();
        if (mWebViewContainer != null) {
            mWebViewContainer.onDestroy();
        }

        if (mWebView != null) {
            // The web view itself is also handed to BrowserUtils for removal after the container's
            // own onDestroy.
            BrowserUtils.removeWebView(mWebView.getWebView());
        }
    }

    public void showAddToShelfToast(String gid) {
        // Shows the same add-to-shelf toast whatever gid is passed.
        ToastBuilder.makeText(this, getString(R.string.novel_add_to_shelf)).showToast();
    }

    public void onNovelInfoReady(NovelBookInfo novelInfo, boolean showFreeText) {
        // Marks the book as loaded and stores it before bookmarks load, since the later steps read
        // novelInfo.
        novelInfoLoaded = true;
        this.novelInfo = novelInfo;
        if (chapterAdapter != null) {
            // The free-text flag reaches the adapter only once the directory page has created it.
            chapterAdapter.setShowFreeText(showFreeText);
        }
        this.loadBookMarks();
        // With a pay check pending and the pay dialog not yet dismissed, the handler is told to
        // show the dialog and chapters are not fetched here.
        if (this.needPayCheck && !PayDownloadStoryActivity.isPayDialogDismissed()) {
            Message msg = Message.obtain();
            msg.what = DIALOG_MESSAGE;
            statusHandler.sendMessage(msg);
        } else {
            fetchNovelDetail();
        }
    }

    private void fetchNovelDetail() {
        if (novelInfo != null) {
            // The handler is told a load is starting before ChapterLoader runs; results come back
            // through ChapterCatalogCallback, tagged "detail".
            Message msg = Message.obtain();
            msg.what = DIALOG_MESSAGE_UPDATE;
            statusHandler.sendMessage(msg);
            ChapterLoader.loadChapters(this, novelInfo, novelInfo.getDirectoryUrl(), new ChapterCatalogCallback(this), "detail");
        }
    }

    private void refreshChapterListView() {
        int chapterIndex = 0;
        if (novelInfo != null) {
            chapterIndex = novelInfo.getChapterIndex();
        }
        // Negative indices are clamped to 0 before use.
        if (chapterIndex < 0) {
            chapterIndex = 0;
        }

        int scrollTo = chapterIndex;
        // The list scrolls to three rows above the current chapter so it is not at the very top,
        // e.g. index 10 highlights row 10 and scrolls to 7; index 2 scrolls to 2.
        if (chapterIndex > 3) {
            scrollTo = chapterIndex - 3;
        }

        chapterAdapter.setSelectedIndex(chapterIndex);
        chapterAdapter.setDataList(chapterList);

        // Books whose free flag is "1" hide the per-chapter free mark; any other value, or no
        // book, shows it.
        if (novelInfo != null && TextUtils.equals("1", novelInfo.getFree())) {
            chapterAdapter.setShowFreeMark(false);
        } else {
            chapterAdapter.setShowFreeMark(true);
        }

        chapterAdapter.notifyDataSetChanged();
        // Posted so the selection is applied after the list has taken the new data.
        chapterListView.post(new SelectPositionTask(this, scrollTo));
    }

    private void gotoBookshelf() {
        Intent intent = new Intent(this, NovelHomeActivity.class);
        // CLEAR_TOP with the home fragment extras brings an existing home activity to the front;
        // this activity then finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("invoke_fragment", "DiscoveryNovelHomeFragment");
        intent.putExtra("key_switch_to_home", true);
        intent.putExtra("key_novel_from_params", "0_0");
        intent.putExtra("key_from_activity", "DiscoveryNovelDetailActivity");
        intent.setPackage(getPackageName());
        startActivity(intent);
        finish();
        // The transition is set after finish so it applies to this switch.
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        if (mCurrentPage != null) {
            try {
                // mCurrentPage must be JSON holding a "page" key; a plain string or a missing key
                // throws and is only printed, so nothing is reported.
                JSONObject jo = new JSONObject(mCurrentPage);
                if (jo != null) {
                    String page = jo.getString("page");
                    if (!TextUtils.isEmpty(page)) {
                        NovelStatistics.reportHomeShow(page, "novel_shelf");
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 目录面板可见时，返回键用于关闭面板
        boolean result = false;
        // While the panel is visible, releasing back only starts the slide-out animation and
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && pagerTabHost != null && pagerTabHost.getVisibility() == View.VISIBLE) {
            pagerTabHost.startAnimation(slideOutAnimation);
            result = true;
        } else {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    private void addPagerToLayout() {

        RelativeLayout container = (RelativeLayout) findViewById(R.id.detail_container);
        this.initPagerTabs();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Aligned to both the top and bottom of the web view so the panel covers exactly that
        // area.
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.novel_detail_webview);
        params.addRule(RelativeLayout.ALIGN_TOP, R.id.novel_detail_webview);
        pagerTabHost.setLayoutParams(params);
        // Starts hidden; the back key and the slide animations manage its visibility afterwards.
        pagerTabHost.setVisibility(View.GONE);

        container.addView(pagerTabHost);
    }

    private void initPageViews() {
        pageViews = new ArrayList<>();

        directoryPage = createDirectoryView();
        bookmarkPage = createBookmarkView();

        // Add order must match Tabs ordinals: directory first, bookmark second.
        pageViews.add(directoryPage);
        pageViews.add(bookmarkPage);
    }

    private void initPagerTabs() {
        pagerTabHost = new NovelPagerTabHost(this);
        directoryTab = new PagerTabItem(
                Tabs.DIRECTORY.ordinal(),
                getResources().getString(R.string.bdreader_interface_pager_tab_dirctory), mContext);
        bookmarkTab = new PagerTabItem(
                Tabs.BOOKMARK.ordinal(),
                getResources().getString(R.string.bdreader_interface_pager_tab_bookmark), mContext);

        pagerTabHost.addTab(directoryTab);
        pagerTabHost.addTab(bookmarkTab);
        // The directory tab is selected first, and again as the adapter's start page below.
        pagerTabHost.selectTab(Tabs.DIRECTORY.ordinal());
        pagerTabHost.setBoldWhenSelected(true);
        pagerTabHost.setIndicatorWrapTab(true);
        pagerTabHost.setPageIndicatorDrawable(R.drawable.novel_tab_indicator);
        pagerTabHost.setTabBarBackground(R.color.novel_color_ffffff);
        pagerTabHost.setTabChangeListener(this);
        pagerTabHost.setCloseListener(new TabBarHideListener(this));
        // Page views must exist before NovelPagerAdapter is built, since it serves them.
        this.initPageViews();
        NovelPagerAdapter adapter = new NovelPagerAdapter(this);
        pagerTabHost.setAdapter(adapter, Tabs.DIRECTORY.ordinal());
    }

    @Override
    public void onPageSelected(int position) {
        if (position == Tabs.BOOKMARK.ordinal()) {
            // Only the bookmark page is refreshed on selection, so the bookmark list redraws each
            // time it is opened.
            bookMarkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // empty
    }

    /**
     * Ordinals double as tab ids and page indices: DIRECTORY is 0, BOOKMARK is 1.
     */
    public enum Tabs {
        DIRECTORY, BOOKMARK
    }

    /******************** 统计代码 开始 ***********************/

    /**
     * 通过直接调用js接口，告诉浏览器，他要开始执行了。
     */
    protected void startFlow(String jsonStr) {
        if (jsInterface != null) {
            if (DEBUG) {
                Log.d(TAG, "start Flow jsonStr " + jsonStr);
            }
            // A null page string is sent as "" so the interface always gets a string.
            jsonStr = jsonStr == null ? "" : jsonStr;
            jsInterface.startNextFlow(jsonStr);
        }
    }

    /**
     * 告诉浏览器，上一个线程执行完毕
     */
    protected void endFlow() {
        if (jsInterface != null) {
            if (DEBUG) {
                Log.d(TAG, "endFlow");
            }
            jsInterface.endPrevFlow();
        }
    }

    /******************** 统计代码 结束 ***********************/

    class NovelWebViewClient extends BdSailorWebViewClient {

        /**
         * The activity argument is not kept.
         */
        public NovelWebViewClient(Activity activity) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(BdSailorWebView view, String url) {
            // Every navigation is loaded in the same view, and true stops the default handling.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(BdSailorWebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(BdSailorWebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    @Override
    protected void browserRefresh() {
        if (mWebView != null) {
            // Reloads through the wrapper; nothing happens when the web view was never set.
            mWebView.reload();
        }
    }

    /**
     * 在详情页动态注入 js 接口，给特定 scheme 定制 Dispatcher
     *
     * @param albName    scheme 模块名
     * @param dispatcher 对应的 Dispatcher
     */
    public void setDynamicSchemeDispatcher(String albName, BaseDispatcher dispatcher) {
        // Needs the container from onCreate; without it the call only logs in debug builds.
        if (mWebViewContainer != null) {
            mWebViewContainer.getDispatcher().registerDispatcher(albName, dispatcher);
        } else {
            if (DEBUG) {
                Log.e(TAG, "setDynamicSchemeDispatcher mLightBrowserView is null.");
            }
        }
    }

    private void addJsAbility() {
        addSimcardJsInterface();
    }

    /**
     * 注册 netutils 的 scheme 分发器
     */
    private void addSimcardJsInterface() {
        // Routes the netutils scheme to a TrafficFreeDispatcher for this page only.
        setDynamicSchemeDispatcher("netutils", new TrafficFreeDispatcher());
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        // Reapplies dividers, empty images, text colors and tab colors; each view is skipped when
        // it has not been created.
        super.onNightModeChanged(isNightMode);
        Resources resources = getResources();

        if (DEBUG) {
            Log.d("Night", "onNightModeChanged isNightMode: " + isNightMode + " BaseActivity: " + this);
        }

        // listview divider
        if (chapterListView != null) {
            chapterListView.setDivider(resources.getDrawable(R.drawable.novel_listview_divider));
        }
        if (bookmarkListView != null) {
            bookmarkListView.setDivider(resources.getDrawable(R.drawable.novel_listview_divider));
        }

        // 章节目录标题下的分割线
        if (chapterUnderLine != null) {
            chapterUnderLine.setBackground(resources.getDrawable(R.drawable.novel_listview_divider));
        }

        // empty background
        Drawable chapterEmptyImg = resources.getDrawable(R.drawable.novel_chapter_empty);
        // Bounds are reset on the new drawable because setCompoundDrawables uses them, as in
        // createDirectoryView.
        chapterEmptyImg.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.novel_dimens_69dp), getResources().getDimensionPixelOffset(R.dimen.novel_dimens_69dp));
        if (chapterEmptyText != null) {
            chapterEmptyText.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.novel_dimens_14dp));
            chapterEmptyText.setCompoundDrawables(null, chapterEmptyImg, null, null);
        }

        Drawable bookMarkEmptyImg = resources.getDrawable(R.drawable.novel_bookmark_empty);
        bookMarkEmptyImg.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.novel_dimens_69dp), getResources().getDimensionPixelOffset(R.dimen.novel_dimens_69dp));
        if (bookmarkEmptyText != null) {
            bookmarkEmptyText.setCompoundDrawablePadding(resources.getDimensionPixelOffset(R.dimen.novel_dimens_14dp));
            bookmarkEmptyText.setCompoundDrawables(null, bookMarkEmptyImg, null, null);
        }
        if (mLoadingView != null) {
            mLoadingView.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff));
        }

        // tabs
        if (directoryTab != null) {
            directoryTab.setNormalColor(R.color.novel_color_333333);
            directoryTab.setSelectedColor(R.color.novel_color_ee6420);
        }
        if (bookmarkTab != null) {
            bookmarkTab.setNormalColor(R.color.novel_color_333333);
            bookmarkTab.setSelectedColor(R.color.novel_color_ee6420);
        }

        if (orderView != null) {
            orderView.setTextColor(resources.getColor(R.color.novel_color_333333));
        }

        /**
         * 目录背景颜色
         */
        if (listViewGroup != null) {
            listViewGroup.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff));
        }
        /**
         * 目录empty区颜色
         */
        if (chapterEmptyLayout != null) {
            chapterEmptyLayout.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff));
        }
        /**
         * 书签empty区颜色
         */
        if (bookmarkEmptyLayout != null) {
            bookmarkEmptyLayout.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff));
        }

        if (bookmarkEmptyText != null) {
            bookmarkEmptyText.setTextColor(resources.getColor(R.color.novel_color_666666));
        }
        // background
        if (bookmarkListView != null) {
            bookmarkListView.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff));
        }
        if (chapterListView != null) {
            chapterListView.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff));
        }

        if (titleContainer != null) {
            titleContainer.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff));
        }

        if (chapterTitleView != null) {
            chapterTitleView.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff));
            chapterTitleView.setTextColor(resources.getColor(R.color.novel_color_333333));
        }

        if (chapterListView != null) {
            // postInvalidate asks both lists to redraw with the new dividers and backgrounds.
            chapterListView.postInvalidate();
        }
        if (bookmarkListView != null) {
            bookmarkListView.postInvalidate();
        }

        if (pagerTabHost != null) {
            pagerTabHost.setTabBarBackground(R.color.novel_color_ffffff);
            // The tab host gets its bar color and the mode change itself, for its own parts.
            pagerTabHost.onNightModeChanged(isNightMode);
        }
    }

    // Accessors for the listeners, handlers and tasks of this page.

    public static NovelPagerTabHost getPagerTabHost(DiscoveryNovelDetailActivity activity) {
        // Static accessors let the listeners, handlers and tasks of this page read and change its
        // state; they return live references, not copies.
        return activity.pagerTabHost;
    }

    public static Animation getSlideInAnimation(DiscoveryNovelDetailActivity activity) {
        return activity.slideInAnimation;
    }

    public static Animation getSlideOutAnimation(DiscoveryNovelDetailActivity activity) {
        return activity.slideOutAnimation;
    }

    public static NovelBookInfo getNovelInfo(DiscoveryNovelDetailActivity activity) {
        return activity.novelInfo;
    }

    public static Context getActivityContext(DiscoveryNovelDetailActivity activity) {
        return activity.mContext;
    }

    public static BookMarkList getBookMarkList(DiscoveryNovelDetailActivity activity) {
        return activity.mBookMarkList;
    }

    public static LightBrowserView getBrowserView(DiscoveryNovelDetailActivity activity) {
        return activity.mWebViewContainer;
    }

    public static List<StoryCatalogItem> getChapterList(DiscoveryNovelDetailActivity activity) {
        return activity.chapterList;
    }

    public static void setChapterList(DiscoveryNovelDetailActivity activity, List<StoryCatalogItem> chapterList) {
        // Only the reference is replaced; the adapter sees it on the next refreshChapterListView.
        activity.chapterList = chapterList;
    }

    public static DetailBookMarkAdapter getBookMarkAdapter(DiscoveryNovelDetailActivity activity) {
        return activity.bookMarkAdapter;
    }

    public static ChapterListAdapter getChapterAdapter(DiscoveryNovelDetailActivity activity) {
        return activity.chapterAdapter;
    }

    public static ListView getChapterListView(DiscoveryNovelDetailActivity activity) {
        return activity.chapterListView;
    }

    public static TextView getChapterTitleView(DiscoveryNovelDetailActivity activity) {
        return activity.chapterTitleView;
    }

    public static Handler getContentHandler(DiscoveryNovelDetailActivity activity) {
        return activity.contentHandler;
    }

    public static Handler getStatusHandler(DiscoveryNovelDetailActivity activity) {
        return activity.statusHandler;
    }

    public static String getCurrentPage(DiscoveryNovelDetailActivity activity) {
        return activity.mCurrentPage;
    }

    public static View getErrorView(DiscoveryNovelDetailActivity activity) {
        return activity.errorView;
    }

    public static View getLoadingView(DiscoveryNovelDetailActivity activity) {
        return activity.mLoadingView;
    }

    public static ViewGroup getListViewGroup(DiscoveryNovelDetailActivity activity) {
        return activity.listViewGroup;
    }

    public static ViewGroup getTitleContainer(DiscoveryNovelDetailActivity activity) {
        return activity.titleContainer;
    }

    public static String getOrderLabel(DiscoveryNovelDetailActivity activity) {
        return activity.orderLabel;
    }

    public static String getOrderTipText(DiscoveryNovelDetailActivity activity) {
        return activity.orderTipText;
    }

    public static TextView getOrderView(DiscoveryNovelDetailActivity activity) {
        return activity.orderView;
    }

    public static boolean isAscendingOrder(DiscoveryNovelDetailActivity activity) {
        return activity.ascendingOrder;
    }

    public static void setAscendingOrder(DiscoveryNovelDetailActivity activity, boolean ascending) {
        // Only the flag changes; the order button text is updated by whoever calls this.
        activity.ascendingOrder = ascending;
    }

    public static ArrayList<View> getPageViews(DiscoveryNovelDetailActivity activity) {
        return activity.pageViews;
    }

    public static boolean isNovelInfoLoaded(DiscoveryNovelDetailActivity activity) {
        return activity.novelInfoLoaded;
    }

    public static void setNovelInfoLoaded(DiscoveryNovelDetailActivity activity, boolean loaded) {
        activity.novelInfoLoaded = loaded;
    }

    public static void setNeedPayCheck(DiscoveryNovelDetailActivity activity, boolean needPayCheck) {
        activity.needPayCheck = needPayCheck;
    }

    public static void invokeLoadNovelDetail(DiscoveryNovelDetailActivity activity) {
        // Runs the catalog fetch, which does nothing while novelInfo is null.
        activity.fetchNovelDetail();
    }

    public static void refreshChapterList(DiscoveryNovelDetailActivity activity) {
        // Needs chapterAdapter and chapterListView, which exist once the directory page is built
        // in onCreate.
        activity.refreshChapterListView();
    }

    public static void addNovelToDownloads(DiscoveryNovelDetailActivity activity) {
        activity.addNovelToDownload();
    }

    public static void callGotoBookshelf(DiscoveryNovelDetailActivity activity) {
        activity.gotoBookshelf();
    }

    // Accessors used by the listeners and runnables of this package.
    public static void setBookMarkList(DiscoveryNovelDetailActivity owner, BookMarkList value) {
        // Stores the bookmark list loaded by the background task; getBookMarkList returns this
        // same reference.
        owner.mBookMarkList = value;
    }
}
