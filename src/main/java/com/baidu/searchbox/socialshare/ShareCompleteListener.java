package com.baidu.searchbox.socialshare;

/**
 * Told the link a share flow settled on (the short or close-loop link, else the page's own).
 */
public interface ShareCompleteListener {
    void onComplete(String url);
}
