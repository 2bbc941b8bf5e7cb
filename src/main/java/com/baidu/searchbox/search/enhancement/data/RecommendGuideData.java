/*
 * Carries a recommend-guide payload as public fields with plain accessors: a JSONObject, display
 * start and end values, a timeout and a cache time. The timeout is stored in mTimeout but read and
 * written through getTimeout and setTimeout.
 */
package com.baidu.searchbox.search.enhancement.data;

import org.json.JSONObject;

public class RecommendGuideData extends IEnhancementData {

    public long displayStart;

    public long displayEnd;

    public JSONObject json;

    public long mTimeout;

    public long cacheTime;

    public long getDisplayStart() {
        return displayStart;
    }

    public void setDisplayStart(long displayStart) {
        this.displayStart = displayStart;
    }

    public long getTimeout() {
        return mTimeout;
    }

    public void setTimeout(long timeout) {
        mTimeout = timeout;
    }

    public void setDisplayEnd(long end) {
        displayEnd = end;
    }

    public long getDisplayEnd() {
        return displayEnd;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    /**
     * Returns the RECOMMEND_GUIDE ordinal, 1, whatever the fields hold, unlike subscribe data,
     * whose priority depends on its state.
     */
    @Override
    public int getRecommendPriority() {
        return RecommedPriority.RECOMMEND_GUIDE.ordinal();
    }


    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public JSONObject getJson() {
        return json;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }
}
