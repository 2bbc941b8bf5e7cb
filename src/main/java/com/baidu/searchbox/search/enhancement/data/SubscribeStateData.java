/*
 * Extends the URL and state pair with its SubscribeEnhancementData and a level that stays 1 until
 * setLevel replaces it.
 */
package com.baidu.searchbox.search.enhancement.data;

public class SubscribeStateData extends UrlState {

    public SubscribeEnhancementData subscribeData;
    public int level = 1;

    public SubscribeEnhancementData getSubscribeData() {
        return subscribeData;
    }

    public void setSubscribeData(SubscribeEnhancementData subscribeData) {
        this.subscribeData = subscribeData;
    }

    public void setLevel(int subscribeLevel) {
        level = subscribeLevel;
    }

    public int getLevel() {
        return level;
    }


}
