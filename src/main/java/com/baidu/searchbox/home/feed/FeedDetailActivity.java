package com.baidu.searchbox.home.feed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.android.app.event.RxBus;
import com.baidu.browser.bottombar.CommonToolBar;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.home.feed.util.FeedDetailCommonJavaScriptInterface;
import com.baidu.searchbox.home.feed.util.FeedDetailJavaScriptInterface;
import com.baidu.searchbox.home.feed.util.HybridTemplateUtils;
import com.baidu.searchbox.lightbrowser.BottomToolBarActivity;
import com.baidu.searchbox.lightbrowser.LightBrowserView;
import com.baidu.searchbox.lightbrowser.LightBrowserWebView;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView;
import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentStatusView;
import com.baidu.searchbox.sociality.bdcomment.data.ConcernGuideEvent;
import com.baidu.searchbox.sociality.bdcomment.data.ToolCommentShowEvent;
import com.baidu.searchbox.sociality.bdcomment.mutilview.MultiViewLayout;
import com.baidu.searchbox.ui.BdShimmerView;
import com.baidu.searchbox.ui.NetworkErrorView;
import com.baidu.searchbox.util.FileUtils2;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.Flow;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The feed's hybrid landing page (scheme feed/hybrid): a web view drawn by the local hybrid
 * template files/template/MODULE/VERSION/TEMPLATE_ID (copied from assets/hybrid/MODULE or from a
 * saved update), falling back to the news url (H5) and, offline, to the network error view. Below
 * the page sits the news' comment list, joined to it by a MultiViewLayout; the bottom tool bar
 * carries the comment input.
 */
public class FeedDetailActivity extends BottomToolBarActivity {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * The page's "comment" scheme module: it hands the page's callback to the comment list (a reply
     * was posted) and to the layout (the comment list came into view).
     */
    public static class CommentSchemeDispatcher extends BaseDispatcher {
        public final FeedDetailActivity activity;

        public CommentSchemeDispatcher(FeedDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public Class<? extends SubDispatcher> getSubDispatcher(String path) {
            return null;
        }

        @Override
        public boolean invoke(Context context, ActivityParams params, CallbackHandler handler) {
            String callback = params.getParam(DispatchStatus.PARAM_CALLBACK);
            if (TextUtils.isEmpty(callback) || handler == null || activity.commentListView == null) {
                params.result = DispatchStatus.buildStatus(DispatchStatus.BAD_PARAMS);
                return false;
            }
            activity.commentListView.setBDCommentCallback(new CommentReplyCallback(this, handler, callback));
            activity.multiViewLayout.setSizeChangeListener(new CommentShowCallback(this, handler, callback));
            DispatchStatus.callbackResult(handler, params, DispatchStatus.buildResult(null, DispatchStatus.OK));
            return true;
        }
    }

    public final String fontSizeParam = "fontSize";

    public LightBrowserView mLightBrowserView;
    public LightBrowserWebView mWebView;
    public MultiViewLayout multiViewLayout;
    public CommentListView commentListView;
    public CommentStatusView commentStatusView;
    public BdShimmerView mLoadingView;
    public NetworkErrorView mNetworkErrorView;
    public View mBackToTopView;
    public Flow mPerformanceFlow;

    public String mUrl;
    public String mContextNid;
    public String mTopicId;
    public String mFlowSlog;
    public String mFollowCallBack;
    public String mTemplateModuleName;
    public String mTemplateId;
    /** A template version known to be bad: only newer local versions are loaded. */
    public String mErrorVersion;
    public long mAssetVersion = -1;
    public long mLocalVersion = -1;
    public long mUpdateVersion = -1;
    /** True while the page shows the H5 url instead of the local template. */
    public boolean mDownGrade = true;
    public boolean mWebViewPreRender;
    public long mCreateTime;
    public long mBeforeLoadUrlTime;

    public int mTotalCount;
    public int lastOffset;
    public boolean isCommentInputShowed;
    public boolean mIsWebLoaded;

    public final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The intent (the scheme's parameters): "url" (the H5 page), "tplpath" and "tpl_id" (the
     * template module and page) and "context" (JSON: nid, topic_id, slog).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mCreateTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            mUrl = intent.getStringExtra("url");
            mTemplateModuleName = intent.getStringExtra("tplpath");
            mTemplateId = intent.getStringExtra("tpl_id");
            String context = intent.getStringExtra("context");
            if (!TextUtils.isEmpty(context)) {
                try {
                    JSONObject json = new JSONObject(context);
                    mContextNid = json.optString("nid", null);
                    mTopicId = json.optString("topic_id", null);
                    mFlowSlog = json.optString("slog", null);
                } catch (JSONException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
        RxBus.register(this, ConcernGuideEvent.class, new ConcernGuideSubscriber(this));
        RxBus.register(this, ToolCommentShowEvent.class, new ToolCommentShowSubscriber(this));
        setContentView(createContentView());
        commentListView.onCreate();
        showLoading();
        loadLocalUrl();
    }

    private View createContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout content = new FrameLayout(this);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

        mLightBrowserView = new LightBrowserView(this, new NetworkLoadStateListener(this));
        mWebView = mLightBrowserView.getLightBrowserWebView();
        mWebView.setEventListener(new WebViewEventListener(this));
        FeedDetailJavaScriptInterface feedJs = new FeedDetailJavaScriptInterface(this, mWebView);
        feedJs.setContextJsonStr(getIntent() != null ? getIntent().getStringExtra("context") : null);
        mWebView.getWebView().addJavascriptInterface(feedJs, "Bdbox_android_feed");
        mWebView.getWebView().addJavascriptInterface(
                new FeedDetailCommonJavaScriptInterface(this, mWebView), "Bdbox_android_net");
        mLightBrowserView.getDispatcher().registerDispatcher("comment", new CommentSchemeDispatcher(this));

        commentListView = new CommentListView(this);
        commentListView.configure(mTopicId, "feednews", "feednews", mToolBar, new FeedCommentDataListener(this),
                null, 0, new FeedCommentLoadListener(this), new CommentCountListener(this));
        multiViewLayout = new MultiViewLayout(this);
        multiViewLayout.addView(mLightBrowserView);
        multiViewLayout.addView(commentListView);
        multiViewLayout.setOnStickListener(new FeedDetailStickListener(this));
        multiViewLayout.setOnScrollListener(new MultiViewScrollListener(this));
        content.addView(multiViewLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mLoadingView = new BdShimmerView(this);
        mLoadingView.setVisibility(View.GONE);
        content.addView(mLoadingView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mNetworkErrorView = new NetworkErrorView(this);
        mNetworkErrorView.setVisibility(View.GONE);
        mNetworkErrorView.setReloadClickListener(new FeedNetworkRetryListener(this));
        content.addView(mNetworkErrorView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView backToTop = new ImageView(this);
        backToTop.setImageResource(R.drawable.news_detail_back_to_top);
        backToTop.setVisibility(View.GONE);
        backToTop.setOnClickListener(new BackToTopClickListener(this));
        mBackToTopView = backToTop;
        FrameLayout.LayoutParams backParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backParams.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.END;
        content.addView(mBackToTopView, backParams);

        if (mToolBar != null) {
            root.addView(mToolBar, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        RxBus.unregister(this);
        // The prefetched pages of this visit are dropped.
        Utility.newThread(new PrefetchCacheCleanupRunnable(this), "FeedDetailPrefetchCleanup").start();
        if (mLightBrowserView != null) {
            mLightBrowserView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected String getToolBarMenuStatisticSource() {
        return "feednews";
    }

    @Override
    protected int getToolBarStyle() {
        // 4: the news layout of the tool bar (comment input, comments, star, share)
        return 4;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 2;
    }

    @Override
    protected String getUrl() {
        return mUrl;
    }

    public CommonToolBar getToolBar() {
        return mToolBar;
    }

    public boolean isWebLoaded() {
        return mIsWebLoaded;
    }

    public void setIsWebLoaded(boolean loaded) {
        mIsWebLoaded = loaded;
    }

    public void setWebViewPreRender(boolean preRender) {
        mWebViewPreRender = preRender;
    }

    /** Folder under the app's files that holds the hybrid templates. */
    public String getTemplatePath() {
        return this.getFilesDir().getAbsolutePath() + File.separator + "template";
    }

    public void mkdirsIfNeed(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** Loads the local template off the main thread, or the H5 page when the news names none. */
    public void loadLocalUrl() {
        mBeforeLoadUrlTime = System.currentTimeMillis();
        // A page still loading after 3 s is logged as slow (101), after 10 s as failed (102).
        mHandler.postDelayed(new LoadingTimeoutTask(this), 3000);
        mHandler.postDelayed(new LoadingErrorTask(this), 10000);
        if (TextUtils.isEmpty(mTemplateModuleName) || TextUtils.isEmpty(mTemplateId)) {
            loadH5OrErrorPage();
            return;
        }
        Utility.newThread(new LocalTemplateLoadTask(this), "FeedDetailLoadTemplate").start();
    }

    /** Loads the chosen template version on the main thread. */
    public void postLoadLocalTemplate(String dir) {
        runOnUiThread(new LoadHybridTemplateTask(this, dir));
    }

    public void setModuleTemplateVersion(long version) {
        mLocalVersion = version;
    }

    public void resetModuleTemplateVersion() {
        mLocalVersion = -1;
    }

    /**
     * Copies assets/hybrid/MODULE into dir/MODULE/ASSET_VERSION and takes that version. Logged as
     * 106 when the asset cannot be copied.
     */
    public void doCopyFromAssetAndUnzipToModuleDir(String dir) {
        if (mAssetVersion < 0) {
            return;
        }
        String assetDir = "hybrid" + File.separator + mTemplateModuleName;
        File versionDir = new File(dir + File.separator + mTemplateModuleName + File.separator + mAssetVersion);
        try {
            String[] names = this.getAssets().list(assetDir);
            mkdirsIfNeed(versionDir);
            if (names != null) {
                for (String name : names) {
                    InputStream in = this.getAssets().open(assetDir + File.separator + name);
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(new File(versionDir, name));
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        Utility.closeSafely(in);
                        Utility.closeSafely(out);
                    }
                }
            }
            setModuleTemplateVersion(mAssetVersion);
        } catch (IOException e) {
            FileUtils2.deleteFile(versionDir);
            HybridTemplateUtils.ubcTemplateEvent(this, buildModeTemplateUbc(106));
        }
    }

    /**
     * Takes the saved update at versionPath (dir/update/MODULE/VERSION) as the page of that
     * version in templateDir. False when it is not newer than the asset or cannot be copied.
     */
    public boolean findModuleTemplate(String dir, String versionPath, File templateDir) {
        File update = new File(versionPath);
        long version;
        try {
            version = Long.parseLong(update.getName());
        } catch (NumberFormatException e) {
            return false;
        }
        if (version < mAssetVersion) {
            return false;
        }
        File page = new File(templateDir, version + File.separator + mTemplateId);
        if (!page.exists()) {
            mkdirsIfNeed(page.getParentFile());
            if (FileUtils2.copyFile(update, page) <= 0) {
                return false;
            }
        }
        setModuleTemplateVersion(version);
        return true;
    }

    /** Saves an offered template that is newer than the one in use, for the next page. */
    public void checkAndUnzipUpdateModuleZipFile(HybridTemplateUpdater.TemplateEntry entry, String dir) {
        if (entry == null || mUpdateVersion <= mLocalVersion || TextUtils.isEmpty(entry.getBody())) {
            return;
        }
        HybridTemplateUtils.saveTemplate(this, entry, dir, String.valueOf(mAssetVersion),
                String.valueOf(mLocalVersion), String.valueOf(mUpdateVersion));
    }

    /** The news context handed on to the template page. */
    public String buildLocalFileParams() {
        Intent intent = getIntent();
        String context = intent != null ? intent.getStringExtra("context") : null;
        return TextUtils.isEmpty(context) ? "" : "?context=" + Uri.encode(context);
    }

    /** The H5 page when the news has one, else the network error view. */
    public void loadH5OrErrorPage() {
        if (!TextUtils.isEmpty(mUrl) && mWebView != null) {
            mDownGrade = true;
            new LoadCloudHybridH5Task(this, mUrl).run();
        } else {
            showNetWorkErrView();
            hideLoading();
        }
    }

    public void reload() {
        runOnUiThread(new FeedLocalReloadTask(this));
    }

    public void loadJavaScript(String script) {
        if (mWebView != null) {
            mWebView.loadJavaScript(script);
        }
    }

    /** Calls the page's function callback with params on the main thread. */
    public void onJsCallback(String callback, String params) {
        if (!TextUtils.isEmpty(callback) && mWebView != null) {
            runOnUiThread(new EvaluateJsCallbackTask(this, callback, params));
        }
    }

    /** The url with the night mode parameter (bdbox_nightmode=1/0) when isNight is set. */
    public String processNightMode(String url, boolean isNight) {
        if (!TextUtils.isEmpty(url)) {
            url = UrlUtils.deleteParam(url, java.util.Collections.singleton("bdbox_nightmode"));
            if (isNight) {
                url = UrlUtils.addParam(url, "bdbox_nightmode", NightModeHelper.isNightMode() ? "1" : "0");
            }
        }
        return url;
    }

    /** Adds the template state of this load to the landing page's speed log. */
    public void addSpeedLogExtra() {
        if (DEBUG) {
            Log.d("FeedDetailActivity", "speed extra: " + buildModeTemplateUbc(0));
        }
    }

    /** The UBC content of one template event: its code, the module, the template and its version. */
    public String buildModeTemplateUbc(int code) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", code);
            json.put("name", mTemplateModuleName);
            json.put("template", mTemplateId);
            json.put("version", mLocalVersion);
            json.put("downgrade", mDownGrade);
            json.put("nid", mContextNid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public void initCommentStatusView() {
        commentStatusView = new CommentStatusView(this);
        commentStatusView.bind(new CommentStatusActionListener(this), mTopicId);
    }

    /** Shows the tool bar's comment input once, when the comment list is already in view. */
    public void toolCommentShowIfNeed() {
        if (!isCommentInputShowed && mToolBar != null && lastOffset > 10) {
            mToolBar.playCommentHintAnimation();
            isCommentInputShowed = true;
        }
    }

    public void showLoading() {
        runOnUiThread(new ShowLoadingTask(this));
    }

    public void hideLoading() {
        runOnUiThread(new HideLoadingTask(this));
    }

    public void showNetWorkErrView() {
        runOnUiThread(new NetworkErrorCheckTask(this));
    }

    public void hideNetWorkErrView() {
        runOnUiThread(new HideNetworkErrorTask(this));
    }
}
