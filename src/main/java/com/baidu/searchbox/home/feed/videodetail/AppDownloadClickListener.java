/*
 * Handles a tap on an app entry in the video detail view. If the author's package is already
 * installed, it is launched through SafeUrlManager. Otherwise the stored install URL is handed to
 * the app-search download helper.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.text.TextUtils;
import android.view.View;

import com.baidu.appsearch.lite.AppSearchLiteHelper;
import com.baidu.searchbox.safeurl.SafeUrlManager;

public class AppDownloadClickListener implements View.OnClickListener {
    public final VideoDetailData.AppInfo author;
    public final TopVideoInfoView presenter;

    public AppDownloadClickListener(TopVideoInfoView presenter, VideoDetailData.AppInfo author) {
        this.presenter = presenter;
        this.author = author;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The presenter supplies both the context and the installed-package check, so this
        // listener keeps no state of its own between taps.
        boolean isInstalled = this.presenter.isPackageInstalled(this.presenter.mContext, this.author.mPkgName);
        if (!isInstalled) {
            // If the package is not installed and the install URL is empty, the tap does nothing.
            if (!TextUtils.isEmpty(this.author.installUrl)) {
                // The MIME type marks the download as an Android package archive; the other
                // arguments are passed exactly as written.
                AppSearchLiteHelper.download(this.presenter.mContext, this.author.installUrl, "", "", "", "application/vnd.android.package-archive", "", 0L, 1, 0);
                return;
            }
            return;
        }
        SafeUrlManager.launchPackage(this.presenter.mContext, this.author.mPkgName);
    }
}
