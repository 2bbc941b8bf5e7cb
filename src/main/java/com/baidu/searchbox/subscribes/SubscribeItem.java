package com.baidu.searchbox.subscribes;

/**
 * A subscribed public account shown among the sites: its account type and whether (and since when)
 * it is pinned to the top.
 */
public class SubscribeItem extends AbstractSiteInfo {
    private int type;
    private int markTop;
    private long markTopTime;

    public int getType() {
        return type;
    }

    public int getMarkTop() {
        return markTop;
    }

    public void setMarkTop(int markTop) {
        this.markTop = markTop;
    }

    public long getMarkTopTime() {
        return markTopTime;
    }

    public void setMarkTopTime(long markTopTime) {
        this.markTopTime = markTopTime;
    }
}
