package com.baidu.browser.sailor.webkit;

/**
 * The link the user last clicked in a page: its target attribute, its markup, and whether the
 * page handled the click natively itself.
 */
public class ClickData {
    private final String mTarget;
    private final String mLinkHtml;
    private final boolean mNativeDetect;

    public ClickData(String target, String linkHtml, boolean nativeDetect) {
        mTarget = target;
        mLinkHtml = linkHtml;
        mNativeDetect = nativeDetect;
    }

    public String getTarget() {
        return mTarget;
    }

    public String getLinkHtml() {
        return mLinkHtml;
    }

    public boolean hasNativeDetect() {
        return mNativeDetect;
    }
}
