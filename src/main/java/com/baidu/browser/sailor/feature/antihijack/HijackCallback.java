package com.baidu.browser.sailor.feature.antihijack;

/**
 * Receives the outcome of a hijack check for a URL: started, loaded, or redirected to new_url.
 */
public interface HijackCallback {
    public void onLoaded(String url);

    public void onPageStarted(String url);

    public void onRedirect(String url, String new_url);
}
