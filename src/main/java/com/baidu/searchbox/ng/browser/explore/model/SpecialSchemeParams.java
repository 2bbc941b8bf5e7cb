package com.baidu.searchbox.ng.browser.explore.model;

/**
 * Where a special-scheme link (tel:, sms: ...) was followed from: the page, the screen, the
 * whitelist entry and the referrer.
 */
public class SpecialSchemeParams {
    public String mPageUrl;
    public String mFrom;
    public String mWlistUrl;
    public String mRefer;
}
