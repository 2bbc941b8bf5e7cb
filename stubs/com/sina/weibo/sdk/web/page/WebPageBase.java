// Stand-in for the Weibo SDK's web page base (no registry serves the Weibo SDK). The SDK's web
// screen is not here, so a page has no request url and no history to go back in.
package com.sina.weibo.sdk.web.page;

import android.os.Bundle;

public abstract class WebPageBase {
    private final RequestParam requestParam = new RequestParam();

    /**
     * Told the id of an uploaded picture, or why the upload failed.
     */
    public interface UploadPicListener {
        void onComplete(String picId);

        void onError(String message);
    }

    /**
     * What the page was asked to open.
     */
    public static class RequestParam {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public RequestParam getRequestParam() {
        return requestParam;
    }

    public boolean canGoBack() {
        return false;
    }

    protected abstract void onPreCreate(Bundle bundle);

    protected abstract void onPostCreate(Bundle bundle);

    public abstract String getPageUrl();
}
