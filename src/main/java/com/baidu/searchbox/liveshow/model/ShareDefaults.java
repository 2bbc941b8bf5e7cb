/*
 * Supplies the default share title, nickname, message text, link and icon for a live room.
 */
package com.baidu.searchbox.liveshow.model;

public class ShareDefaults {
    public String mTitle;
    public String mNickName;
    public String liveTextHead;
    public String liveTextTail;
    public String mContent;
    public String mLinkUrl;
    public String mIconUrl;

    public ShareDefaults() {
        mTitle = "星河直播";
        mNickName = "";
        liveTextHead = "精彩直播正在进行，";
        liveTextTail = "邀请你速来围观";
        // mContent is built once here from head and tail, so changing liveTextHead or liveTextTail
        // afterwards does not update it.
        mContent = liveTextHead + liveTextTail;
        mLinkUrl = "http://m.searchapp.example";
        mIconUrl = "https://static.searchapp.example/searchbox/image/cmsuploader/20161214/1481696369354077.png";
    }
}
