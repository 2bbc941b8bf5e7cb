/*
 * Dialog click handler that plays a video URL directly instead of downloading it. It uses the
 * current page title when one can be read, then reports the play to the window's statistics.
 */
package com.baidu.browser.framework;

import android.content.DialogInterface;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class PlayVideoClickListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final BdWindow.BdDownloadCustomViewListener listener;
    public final String contentDisposition;
    public final String url;
    public final String userAgent;

    public PlayVideoClickListener(BdWindow.BdDownloadCustomViewListener listener, String url, String userAgent, String contentDisposition) {
        this.listener = listener;
        this.url = url;
        this.userAgent = userAgent;
        this.contentDisposition = contentDisposition;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(8800, this, dialog, which) == null) {
            // The title stays null when there is no explore view or its web view is destroyed, and
            // that null is passed on.
            String title = null;
            if (!(this.listener.window.mExploreView == null || this.listener.window.mExploreView.getWebView().isDestroyed())) {
                title = this.listener.window.mExploreView.getWebView().getTitle();
            }
            // The fourth argument is always null here; the last one is the page title or null.
            Utility.playVideoDirectly(this.listener.window.getContext(), this.url, this.contentDisposition, null, title);
            // The play is reported after playVideoDirectly returns, whether or not a title was
            // found.
            this.listener.window.mStatistic.reportVideoPlayed();
        }
    }
}
