/*
 * Per-host record of blocked ad URLs in the order they were added, with the time of the latest
 * hit; records compare by that timestamp.
 */
package com.baidu.browser.abblock;

import java.util.ArrayDeque;

public class AdBlockSiteRecord implements Comparable {

    public String host;
    /**
     * Oldest URL at the head: addUrl appends at the tail, while getFirstUrl and removeFirstUrl act
     * on the head and throw NoSuchElementException when it is empty.
     */
    public ArrayDeque<String> urls = new ArrayDeque<>();
    public String rule;
    public long timestamp;
    public boolean pending = false;

    public AdBlockSiteRecord() {
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public ArrayDeque<String> getUrls() {
        return urls;
    }

    public void addUrl(String url) {
        urls.add(url);
    }

    public void removeFirstUrl() {
        urls.removeFirst();
    }

    public String getFirstUrl() {
        return urls.getFirst();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int compareTimestamp(AdBlockSiteRecord adBlockHost) {
        long retValue = getTimestamp() - adBlockHost.getTimestamp();

        // The long difference is folded to 1, -1 or 0 instead of being cast to int; for example,
        // 5000 against 3000 gives 1.
        return retValue > 0L ? 1 : (retValue < 0L ? -1 : 0);
    }

    @Override
    public int compareTo(Object another) {
        // Raw Comparable, so an argument that is not an AdBlockSiteRecord throws
        // ClassCastException.
        return compareTimestamp((AdBlockSiteRecord) another);
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
