package com.baidu.browser.sailor.feature.reader;

import android.content.Context;
import android.net.Uri;

import com.baidu.browser.sailor.platform.featurecenter.SailorFeature;
import com.baidu.browser.sailor.webkit.BdWebView;

/**
 * The engine feature of the reader: it keeps the reader state of the page (a ReaderFeature model)
 * and hands what the page scripts found to the reader manager.
 */
public class BdReaderFeature extends SailorFeature {

    public BdReaderFeature(Context context) {
        super(context);
        mModel = new ReaderFeature(this);
        ReaderModeManager.getInstance().setReaderFeature(this);
    }

    /**
     * Reader detection runs only on the pages of the sites in the reader's site list.
     */
    public static boolean checkIfNeedReaderDetectProvider(BdWebView webView) {
        if (webView == null || webView.getUrl() == null) {
            return false;
        }
        return ReaderSiteManager.getInstance().isReaderSite(Uri.parse(webView.getUrl()).getHost());
    }

    /**
     * The page is readable: it becomes the first page of the article, and its content (with the
     * reader's parameters) the current page.
     */
    public void onReaderDetected(BdWebView webView, String content) {
        ReaderFeature model = (ReaderFeature) mModel;
        model.setPage(0, webView.getUrl());
        model.setUrl(content);
        model.setTitle(webView.getTitle());
        model.setState(ReaderFeature.ReaderState.READER_DETECTED);
    }

    /**
     * The page's images were checked: they are kept for the next show and inserted into a reader
     * that waits for them.
     */
    public void onReaderImgChecked(BdWebView webView, String images) {
        ((ReaderFeature) mModel).setImages(images);
        ReaderModeManager.getInstance().onReaderImgChecked(webView, images);
    }

    /**
     * The page loaded the next page in the background: its html becomes the next page.
     */
    public void onReaderNextPageLoaded(BdWebView webView, String url, String html) {
        ReaderFeature model = (ReaderFeature) mModel;
        model.setNextUrl(html.length() > 0 ? html : null);
        ReaderModeManager.getInstance().onReaderNextPageLoaded(webView, model, html);
    }

    /**
     * Has the page's own script load the next page in the background.
     */
    public void doReaderBackLoadNextPage(BdWebView webView, String url) {
        new ReaderJsEngine().loadNextPage(webView, url);
    }
}
