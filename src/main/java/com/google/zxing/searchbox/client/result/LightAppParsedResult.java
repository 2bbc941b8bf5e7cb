/*
 * Holds a scanned light-app URI, reading its pageId and link query parameters once in the
 * constructor and URL-decoding each as UTF-8. The raw URI stays unchanged and is the display text,
 * while the decoded values are exposed through getters and public fields.
 */
package com.google.zxing.searchbox.client.result;

import android.text.TextUtils;

import com.baidu.searchbox.qrcode.utils.BdUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Parsed Lightapp results.
 */
public final class LightAppParsedResult extends ParsedResult {

    public String pageId = null;

    public String link = null;

    public final String uri;

    public LightAppParsedResult(String uri) {

        super(ParsedResultType.LIGHTAPP);
        this.uri = uri;
        pageId = BdUtil.getQueryParameter(uri, "pageId");
        link = BdUtil.getQueryParameter(uri, "link");

        // Only non-empty values are decoded, so "%2Fhome" becomes "/home". A malformed escape
        // prints a stack trace and leaves the field with its undecoded text.
        if (!TextUtils.isEmpty(pageId)) {
            try {
                pageId = URLDecoder.decode(pageId, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // Same decoding and fallback as pageId.
        if (!TextUtils.isEmpty(link)) {
            try {
                link = URLDecoder.decode(link, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public String getDisplayResult() {
        // Shows the raw URI, not the decoded link.
        return uri;
    }

    public String getLink() {
        return link;
    }

    public String getPageId() {
        return pageId;
    }

    public String getUri() {
        return uri;
    }
}
