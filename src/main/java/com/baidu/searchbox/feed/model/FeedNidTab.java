package com.baidu.searchbox.feed.model;

/**
 * Nid和tab pair
 */
public class FeedNidTab {

    /** nid */
    public String nid;
    /** tab id*/
    public String tabId;

    /**
     * Construct the NidTab combination
     * @param nid  The news id
     * @param tabId The tab id
     */
    public FeedNidTab(String nid, String tabId) {
        // Neither value is checked, so either may be null.
        this.nid = nid;
        this.tabId = tabId;
    }
}
