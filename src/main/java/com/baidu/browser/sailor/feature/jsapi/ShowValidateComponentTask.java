/*
 * Runnable that shows the validate component with a stored title and content for a web view,
 * acting only while the view is non-null, not destroyed and ready. The current sailor web view
 * from BdSailor is used when one exists; otherwise the web view's grandparent is used if it is a
 * BdSailorWebView, and if neither is found nothing is shown. Exceptions are logged and swallowed.
 */
package com.baidu.browser.sailor.feature.jsapi;

import android.view.ViewGroup;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.titan.runtime.Interceptable;

public class ShowValidateComponentTask implements Runnable {
    // Titan hotfix hook; a non-null result means a patch handled the call
    public static Interceptable $ic;
    public final BdJsCommonWidgetFeature feature;
    public final BdWebView webView;
    public final String validateTitle;
    public final String validateContent;

    public ShowValidateComponentTask(BdJsCommonWidgetFeature feature, BdWebView webView, String title, String content) {
        this.feature = feature;
        this.webView = webView;
        this.validateTitle = title;
        this.validateContent = content;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(11920, this) != null) {
            return;
        }
        if (webView != null && !webView.isDestroyed() && webView.isWebViewReady()) {
            try {
                BdSailorWebView sailorWebView = BdSailor.getInstance().getCurSailorWebView();
                if (sailorWebView != null) {
                    sailorWebView.getWebViewExt().onShowValidateComponent(validateTitle, validateContent);
                } else {
                    // The grandparent walk assumes web view, then a container, then the wrapper; a
                    // missing parent ends the task silently, and a non-ViewGroup parent raises
                    // ClassCastException, which is caught and logged like any other failure.
                    ViewGroup viewGroup = (ViewGroup) webView.getParent();
                    if (viewGroup != null) {
                        final ViewGroup wrapper = (ViewGroup) viewGroup.getParent();
                        if (wrapper != null && wrapper instanceof BdSailorWebView) {
                            final BdSailorWebView wrapperView = (BdSailorWebView) wrapper;
                            wrapperView.getWebViewExt().onShowValidateComponent(validateTitle, validateContent);
                        }
                    }
                }
            } catch (Exception e) {
                BdLog.i(e);
            }
        }
    }
}
