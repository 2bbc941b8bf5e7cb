/*
 * Runnable that opens the comment panel with a stored title and content, but only while the given
 * web view exists, is not destroyed and reports ready. It prefers the current sailor web view from
 * the global BdSailor instance; when there is none, it walks two parents up from the web view and
 * uses that ancestor if it is a BdSailorWebView. Any exception along the way is logged and
 * swallowed.
 */
package com.baidu.browser.sailor.feature.jsapi;

import android.view.ViewGroup;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.titan.runtime.Interceptable;

public class ShowCommentPanelTask implements Runnable {
    // Titan hotfix hook; a non-null result means a patch handled the call
    public static Interceptable $ic;
    public final BdJsCommonWidgetFeature feature;
    public final BdWebView webView;
    public final String commentTitle;
    public final String commentContent;

    public ShowCommentPanelTask(BdJsCommonWidgetFeature feature, BdWebView webView,
                         String title, String content) {
        this.feature = feature;
        this.webView = webView;
        this.commentTitle = title;
        this.commentContent = content;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(11918, this) != null) {
            return;
        }
        if (webView != null && !webView.isDestroyed() && webView.isWebViewReady()) {
            try {
                BdSailorWebView sailorWebView = BdSailor.getInstance().getCurSailorWebView();
                if (sailorWebView != null) {
                    sailorWebView.getWebViewExt().onShowCommentPanel(commentTitle, commentContent);
                } else {
                    // Fallback expects the BdWebView inside an intermediate container whose own
                    // parent is the sailor wrapper; any other layout leaves the panel unshown, and
                    // a parent that is not a ViewGroup throws ClassCastException, which the catch
                    // below logs.
                    ViewGroup viewGroup = (ViewGroup) webView.getParent();
                    if (viewGroup != null) {
                        final ViewGroup wrapper = (ViewGroup) viewGroup.getParent();
                        if (wrapper != null && wrapper instanceof BdSailorWebView) {
                            final BdSailorWebView wrapperView = (BdSailorWebView) wrapper;
                            wrapperView.getWebViewExt().onShowCommentPanel(commentTitle, commentContent);
                        }
                    }
                }
            } catch (Exception e) {
                BdLog.i(e);
            }
        }
    }
}
