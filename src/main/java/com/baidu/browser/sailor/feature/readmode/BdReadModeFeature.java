package com.baidu.browser.sailor.feature.readmode;

import android.content.Context;

import com.baidu.browser.sailor.platform.BdSailorPlatform;
import com.baidu.browser.sailor.platform.featurecenter.SailorFeature;
import com.baidu.browser.sailor.webkit.BdWebView;

/**
 * The engine feature of read mode: it keeps the read mode state of the page (a ReadModeFeatureModel
 * model) from what the read mode script reports.
 */
public class BdReadModeFeature extends SailorFeature {

    public BdReadModeFeature(Context context) {
        super(context);
        mModel = new ReadModeFeatureModel(this);
    }

    /**
     * Counts one page shown in read mode.
     */
    public static void readModePvCount(BdWebView webView, String url) {
        BdSailorPlatform.getStatic().report("readmode_pv", url);
    }

    private ReadModeFeatureModel getState() {
        return (ReadModeFeatureModel) mModel;
    }

    public void onReadModeDetected(BdWebView webView, String url) {
        getState().setUrl(url);
        getState().setDetectState(ReadModeFeatureModel.ReadModeDetectState.READMODE_DETECTED);
    }

    public void onReadModeTagException(BdWebView webView, String data) {
        getState().setDetectState(ReadModeFeatureModel.ReadModeDetectState.READMODE_TAG_EXCEPTION);
    }

    /**
     * The page reports where the reader is: its scroll offset, the pages joined so far and their
     * height.
     */
    public void onReadModeSignalViewHandler(BdWebView webView, String detect, int y, int num,
            int height, boolean needTop, boolean needBottom) {
        getState().setOffset(y);
        getState().setPageCount(num);
        getState().setPosition(height);
    }

    /**
     * The page has joined its last page; the article counts as read in read mode.
     */
    public void onReadModeFinished(BdWebView webView, String url, int y, int num, int height,
            boolean needTop, boolean needBottom) {
        getState().setOffset(y);
        getState().setPageCount(num);
        getState().setPosition(height);
        getState().setFinished(true);
        readModePvCount(webView, url);
    }

    /**
     * The page left read mode for the given page.
     */
    public void onReadModeExit(BdWebView webView, String url, String title) {
        getState().setUrl(url);
        getState().setTitle(title);
        getState().setEnabled(false);
    }
}
