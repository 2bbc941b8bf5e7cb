/*
 * Base for enhancement data. getRecommendPriority returns an enum ordinal, so reordering
 * RecommedPriority changes every value it returns.
 */
package com.baidu.searchbox.search.enhancement.data;

public class IEnhancementData {

    public int getRecommendPriority() {
        return RecommedPriority.NO_RECOMMEND.ordinal();
    }

    public enum RecommedPriority {
        NO_RECOMMEND,
        RECOMMEND_GUIDE,
        SUBSCRIBE_RECOMMEND;
    }
}
