/*
 * Chooses between a locally stored hybrid template and the H5 page for the activity's web view. It
 * builds the path basePath/module/localVersion/templateId. That path is loaded as a file URL only
 * when it exists, a template id is set and the local version is above the recorded error version.
 * Every other case, including an unparsable error version, goes to loadH5OrErrorPage. Afterwards
 * it records speed step 5 and a hybrid_page performance event.
 */
package com.baidu.searchbox.home.feed;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.home.PerformanceFlowUtil;
import com.baidu.searchbox.util.speed.SpeedLogger;

import java.io.File;

/**
 * Load hybird template type
 */
public class LoadHybridTemplateTask implements Runnable {

    public final FeedDetailActivity activity;
    public final String basePath;

    public LoadHybridTemplateTask(FeedDetailActivity activity, String basePath){
        this.activity = activity;
        this.basePath = basePath;
    }

    @Override
    public void run() {
        if (activity.mWebView != null && !activity.mWebView.getWebView().isDestroyed()) {
            String moduleDir = basePath + File.separator + activity.mTemplateModuleName + File.separator;
            // For example, basePath /t, module news, version 12 and id detail give
            // /t/news/12/detail.
            String templateFileDir = moduleDir + activity.mLocalVersion + File.separator + activity.mTemplateId;
            // With an empty template id the path is the version directory itself, which may exist;
            // the id check below still sends that case to H5.
            boolean fileDirExist = new File(templateFileDir).exists();
            //判断是否有这样的文件版本
            if (fileDirExist) {
                try {
                    // An empty error version becomes -1, so any local version of 0 or more passes.
                    // A non-numeric one throws NumberFormatException, which falls back to H5 in
                    // the catch below.
                    long errVersion = !TextUtils.isEmpty(activity.mErrorVersion) ? Long.parseLong(activity.mErrorVersion) : -1;
                    //判断模板版本是否错误，如果错误就单独加载H5页面
                    if (!TextUtils.isEmpty(activity.mTemplateId) && activity.mLocalVersion > errVersion) {
                        if (FeedDetailActivity.DEBUG) {
                            Log.e("FeedDetailActivity", "load hybird template ");
                        }
                        // mDownGrade is set false only on this template branch; the fallback
                        // branches leave it as it was.
                        activity.mDownGrade = false;
                        // The activity's local file parameters are appended directly after the
                        // path, with no separator added here.
                        String fileUrl = "file://" + templateFileDir + activity.buildLocalFileParams();
                        if(FeedDetailActivity.DEBUG){
                            Log.e("FeedDetailActivity", "fileUrl = " + fileUrl);
                        }
                        activity.mWebView.loadUrl(fileUrl);
                    } else {
                        //模板版本错误按照H5页面方式加载
                        activity.loadH5OrErrorPage();
                    }
                    // Debug timings measure from mBeforeLoadUrlTime and from mCreateTime up to
                    // now.
                    if (FeedDetailActivity.DEBUG) {
                        long hybirdEndTime = System.currentTimeMillis();
                        Log.e("FeedDetailActivity", "loadLocalUrl total Time = " + (hybirdEndTime - activity.mBeforeLoadUrlTime));
                        Log.e("FeedDetailActivity", "load hybird total Time = " + (hybirdEndTime - activity.mCreateTime));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    //出现异常，处理按照H5页面加载
                    activity.loadH5OrErrorPage();
                    if (FeedDetailActivity.DEBUG) {
                        Log.e("FeedDetailActivity", "loadLocalUrl total Time = " + (System.currentTimeMillis() - activity.mBeforeLoadUrlTime));
                    }
                }
            } else {
                //没有这样的文件版本，按照H5页面加载
                activity.loadH5OrErrorPage();
                if (FeedDetailActivity.DEBUG) {
                    Log.e("FeedDetailActivity", "loadLocalUrl total Time = " + (System.currentTimeMillis() - activity.mBeforeLoadUrlTime));
                }
            }

            // The speed step and performance event are recorded whichever branch loaded, but not
            // when the web view was missing or destroyed.
            if (null != SpeedLogger.getInstance(activity)) {
                SpeedLogger.getInstance(activity).markStep(5);
            }
            activity.addSpeedLogExtra();
            if (FeedDetailActivity.DEBUG) {
                if (null != SpeedLogger.getInstance(activity)) {
                    Log.e("FeedDetailActivity", "SpeedLogger = " + SpeedLogger.getInstance(activity).getLogInfo());
                }
            }
            PerformanceFlowUtil.addEvent("5");
            PerformanceFlowUtil.setValue(PerformanceFlowUtil.buildFeedEvent("landing_page", "hybrid_page", activity.mContextNid,
                    PerformanceFlowUtil.buildNetworkInfo(activity, activity.getUrl(), activity.mFlowSlog)));

        }
    }
}
