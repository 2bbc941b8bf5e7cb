package com.baidu.searchbox.personalcenter.tickets.newtips;

/**
 * Tips response payload: new counts for coupons and cards, each with its last update time.
 */
public class NewTipsInfo {
    private int couponNewCount;
    private String couponLastUpdateTime;
    private int cardNewCount;
    private String cardLastUpdateTime;

    /**
     * @return the couponNewCount
     */
    public int getCouponNewCount() {
        return couponNewCount;
    }

    /**
     * @param couponNewCount the couponNewCount to set
     */
    public void setCouponNewCount(String couponNewCount) {
        try {
            this.couponNewCount = Integer.parseInt(couponNewCount);
        } catch (NumberFormatException exception) {
            this.couponNewCount = 0;
        }
    }

    /**
     * @return the couponLastUpdateTime
     */
    public String getCouponLastUpdateTime() {
        return couponLastUpdateTime;
    }

    /**
     * @param couponLastUpdateTime the couponLastUpdateTime to set
     */
    public void setCouponLastUpdateTime(String couponLastUpdateTime) {
        this.couponLastUpdateTime = couponLastUpdateTime;
    }

    /**
     * @return the cardNewCount
     */
    public int getCardNewCount() {
        return cardNewCount;
    }

    /**
     * @param cardNewCount the cardNewCount to set
     */
    public void setCardNewCount(String cardNewCount) {
        try {
            this.cardNewCount = Integer.parseInt(cardNewCount);
        } catch (NumberFormatException exception) {
            this.cardNewCount = 0;
        }
    }

    /**
     * @return the cardLastUpdateTime
     */
    public String getCardLastUpdateTime() {
        return cardLastUpdateTime;
    }

    /**
     * @param cardLastUpdateTime the cardLastUpdateTime to set
     */
    public void setCardLastUpdateTime(String cardLastUpdateTime) {
        this.cardLastUpdateTime = cardLastUpdateTime;
    }

}
