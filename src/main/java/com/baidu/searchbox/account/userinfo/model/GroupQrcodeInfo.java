/*
 * Holds the parsed result of a group QR code request. GroupQrcodeHandler passes it unchanged to
 * the caller's callback.
 */
package com.baidu.searchbox.account.userinfo.model;

public class GroupQrcodeInfo {
    /**group qr code url */
    public String qrcodeUrl;
    /**qr code expire time */
    public long expireTime;

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }
}
