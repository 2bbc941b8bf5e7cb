package com.baidu.searchbox.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.android.ext.widget.LoadingView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.home.feed.util.HybridTemplateUtils;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.lightbrowser.LightBrowserWebView;
import com.baidu.searchbox.ui.NetworkErrorView;
import com.baidu.searchbox.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * A light browser page drawn by a local hybrid template: files/template/MODULE/VERSION/TEMPLATE_ID.
 * Without a usable template it falls back to the page's H5 url, and without a network to the
 * network error view.
 */
public class HybridActivity extends LightBrowserActivity {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /** Folder under files/ that holds the hybrid templates. */
    public static final String TEMPLATE_DIR = "template";

    public LightBrowserWebView mWebView;
    public LoadingView mLoadingView;
    public NetworkErrorView mNetworkErrorView;
    public String mTemplateModuleName;
    public String mTemplateId;
    /** A template version known to be bad: only newer local versions are loaded. */
    public String mErrorVersion;
    public long mLocalVersion = -1;
    /** True while the page shows the H5 url instead of the local template. */
    public boolean mDownGrade = true;

    /** Name of the template module, the folder under files/template; each page names its own. */
    protected String getTemplateModuleName() {
        return null;
    }

    /** File name of the template page inside a version folder; each page names its own. */
    protected String getTemplateId() {
        return null;
    }

    /** The online page used when no local template can be loaded; null when the page has none. */
    protected String getH5Url() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTemplateModuleName = getTemplateModuleName();
        mTemplateId = getTemplateId();
        if (mLightBrowserView != null) {
            mWebView = mLightBrowserView.getLightBrowserWebView();
        }
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        if (content != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mLoadingView = new LoadingView(this);
            mLoadingView.setVisibility(ViewGroup.GONE);
            content.addView(mLoadingView, params);
            mNetworkErrorView = new NetworkErrorView(this);
            mNetworkErrorView.setVisibility(ViewGroup.GONE);
            mNetworkErrorView.setReloadClickListener(new NetworkRetryClickListener(this));
            content.addView(mNetworkErrorView, params);
        }
        showLoading();
        loadLocalUrl();
    }

    /**
     * Loads the local template off the main thread; the web view load itself is posted back.
     */
    protected void loadLocalUrl() {
        Utility.newThread(new LoadLocalTemplateTask(this), "HybridLoadLocalTemplate").start();
    }

    /**
     * Finds the newest stored template version, then loads it (or the fallback) on the main
     * thread.
     */
    public void loadLocalTemplate() {
        String baseDir = getFilesDir().getAbsolutePath() + File.separator + TEMPLATE_DIR;
        mLocalVersion = HybridTemplateUtils.getLocalTemplateVersion(baseDir, mTemplateModuleName);
        runOnUiThread(new LocalTemplateLoader(this, baseDir));
    }

    /**
     * Query of the intent's data, handed on to the template page ("" when there is none).
     */
    public String buildLocalFileParams() {
        Intent intent = getIntent();
        Uri data = intent != null ? intent.getData() : null;
        String query = data != null ? data.getEncodedQuery() : null;
        return TextUtils.isEmpty(query) ? "" : "?" + query;
    }

    /**
     * The H5 page when online, else the network error view.
     */
    public void loadH5OrErrorPage() {
        String h5Url = getH5Url();
        if (NetworkUtils.isNetworkConnected(this) && mWebView != null && !TextUtils.isEmpty(h5Url)) {
            mDownGrade = true;
            mWebView.loadUrl(h5Url);
        } else {
            showNetWorkErrView();
            hideLoading();
        }
    }

    /** The load attempt is over: the loading view goes. */
    public void endLoadHybrid() {
        hideLoading();
    }

    /**
     * The UBC content of one template event: its code, the module, the template and its version.
     */
    public String buildModeTemplateUbc(int code) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", code);
            json.put("name", mTemplateModuleName);
            json.put("template", mTemplateId);
            json.put("version", mLocalVersion);
            json.put("downgrade", mDownGrade);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public void showLoading() {
        runOnUiThread(new HybridShowLoadingTask(this));
    }

    public void hideLoading() {
        runOnUiThread(new HybridHideLoadingTask(this));
    }

    protected void showNetWorkErrView() {
        runOnUiThread(new ShowNetworkErrorTask(this));
    }

    public void hideNetWorkErrView() {
        runOnUiThread(new HideNetworkErrorTask(this));
    }
}
