/*
 * Runnable that passes a share title and URL, captured at construction, to the global sailor
 * client's onShareWebPage callback when it runs, so the call can be deferred to whichever thread
 * executes it.
 */
package com.baidu.browser.sailor.feature.jsapi;

import com.baidu.browser.sailor.BdSailor;
import com.baidu.titan.runtime.Interceptable;

public class ShareWebPageTask implements Runnable {
    // Titan hotfix hook; a non-null result means a patch handled the call
    public static Interceptable $ic;
    public final BdJsUtilsFeature utilsFeature;
    public final String shareTitle;
    public final String shareUrl;

    public ShareWebPageTask(BdJsUtilsFeature utilsFeature, String shareTitle, String shareUrl) {
        this.utilsFeature = utilsFeature;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(11930, this) != null) {
            return;
        }
        // Values go through unchecked; a null title or URL reaches the client as is.
        BdSailor.getInstance().getSailorClient().onShareWebPage(shareTitle, shareUrl);
    }
}
