/*
 * Chooses between a downloaded hybrid template and the fallback page for the fragment's web view.
 * It builds a template file path from the directory, module name, local version and template id.
 * It loads that file when the file exists and its version beats the recorded error version, and
 * otherwise calls loadH5OrErrorPage. Speed and flow markers tagged hybrid_page follow either
 * outcome.
 */
package com.baidu.searchbox.home.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.home.PerformanceFlowUtil;
import com.baidu.searchbox.util.speed.SpeedLogger;

import java.io.File;

public class LoadLocalTemplateTask implements Runnable {
    public final NewsDetailFragment fragment;
    public final String dir;

    public LoadLocalTemplateTask(NewsDetailFragment fragment, String dir) {
        this.fragment = fragment;
        this.dir = dir;
    }

    @Override
    public void run() {
        // When the web view is absent or destroyed, nothing happens, not even the logging.
        if (fragment.mWebView != null && !fragment.mWebView.getWebView().isDestroyed()) {
            //version path
            String versionDir = dir + File.separator + fragment.mTemplateModuleName + File.separator;
            //模板地址
            String path = versionDir + fragment.mLocalVersion + File.separator + fragment.mTemplateId;
            // With dir /t, module news, local version 12 and template id page.html, the path is
            // /t/news/12/page.html where the separator is /.
            File f = new File(path);
            if (f.exists()) {
                try {
                    // An empty error version becomes -1, so any local version of 0 or more passes
                    // the check below. A non-numeric error version throws and lands in the catch.
                    long errorVersion = !TextUtils.isEmpty(fragment.mErrorVersion) ?
                            Long.parseLong(fragment.mErrorVersion) : -1;

                    // Both a non-empty template id and a strictly greater version are needed. With
                    // error version 12, local version 12 falls back to the fallback page, while
                    // local version 13 loads the template.
                    if (!TextUtils.isEmpty(fragment.mTemplateId) && fragment.mLocalVersion > errorVersion) {
                        //本地模板版本 大于之前错误版本
                        //是hybrid模板
                        if (NewsDetailFragment.DEBUG) {
                            Log.e("NewsDetailFragment", "load hybird template ");
                        }
                        fragment.mDownGrade = false;
                        // The result of buildLocalFileParams is appended right after the path,
                        // with no separator added here.
                        String fileUrl = "file://" + path + fragment.buildLocalFileParams();
                        if (NewsDetailFragment.DEBUG) {
                            Log.e("NewsDetailFragment", "fileUrl = " + fileUrl);
                        }
                        fragment.mWebView.loadUrl(fileUrl);
                    } else {
                        fragment.loadH5OrErrorPage();
                    }
                    if (NewsDetailFragment.DEBUG) {
                        long totalTime = System.currentTimeMillis();
                        Log.e("NewsDetailFragment", "loadLocalUrl total Time = " + (totalTime - fragment.mBeforeLoadUrlTime));
                        Log.e("NewsDetailFragment", "load hybird total Time = " + (totalTime - fragment.mCreateTime));
                    }

                } catch (NumberFormatException e) {
                    // A NumberFormatException, such as one from a non-numeric error version, leads
                    // to the fallback page.
                    e.printStackTrace();
                    fragment.loadH5OrErrorPage();
                    if (NewsDetailFragment.DEBUG) {
                        Log.e("NewsDetailFragment", "loadLocalUrl total Time = " + (System.currentTimeMillis() - fragment.mBeforeLoadUrlTime));
                    }
                }
            } else {
                fragment.loadH5OrErrorPage();
                if (NewsDetailFragment.DEBUG) {
                    Log.e("NewsDetailFragment", "loadLocalUrl total Time = " + (System.currentTimeMillis() - fragment.mBeforeLoadUrlTime));
                }
            }

            // Speed marking and flow logging run after every branch, so a fallback load is
            // recorded just like a template load.
            if (SpeedLogger.getInstance(fragment.mContext) != null) {
                SpeedLogger.getInstance(fragment.mContext).markStep(5);
            }
            fragment.addSpeedLogExtra();

            if (NewsDetailFragment.DEBUG) {
                if (SpeedLogger.getInstance(fragment.mContext) != null) {
                    Log.e("NewsDetailFragment", "SpeedLogger = " + SpeedLogger.getInstance(fragment.mContext).getLogInfo());
                }
            }

            PerformanceFlowUtil.addEvent("5");
            PerformanceFlowUtil.setValue(PerformanceFlowUtil.buildFeedEvent("landing_page",
                    "hybrid_page", fragment.mContextNid, PerformanceFlowUtil.buildNetworkInfo(fragment.mContext, fragment.getUrl(), fragment.mFlowSlog)));
        }
    }


}
