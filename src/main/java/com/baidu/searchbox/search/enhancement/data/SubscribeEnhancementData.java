/*
 * Holds subscription details for an enhancement as public fields with plain accessors: app id,
 * title, subscription type, subscribed status, a flag and a paid value. Only subscribed and
 * subscribeType affect the recommend priority.
 */
package com.baidu.searchbox.search.enhancement.data;

public class SubscribeEnhancementData extends IEnhancementData {

    public int subscribeType;

    public int subscribed;

    public int flag;

    public String mAppId;

    public String mTitle;

    public long mPaid;

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getSubscribeType() {
        return subscribeType;
    }

    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public long getPaid() {
        return mPaid;
    }

    public void setPaid(long paid) {
        mPaid = paid;
    }

    @Override
    public int getRecommendPriority() {
        // Both conditions must hold to return the SUBSCRIBE_RECOMMEND ordinal. For example,
        // subscribed 1 with type 2 gives 2. Subscribed 1 with type 1, or subscribed 0 with any
        // type, gives 0, the NO_RECOMMEND ordinal.
        if (subscribed != 0 && subscribeType != 1) {
            return RecommedPriority.SUBSCRIBE_RECOMMEND.ordinal();
        }

        return RecommedPriority.NO_RECOMMEND.ordinal();
    }
}
