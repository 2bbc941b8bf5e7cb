/*
 * Plain holder for one claim result, filled by ShareGiftResultParser. isWin starts at "0", so an
 * unfilled instance reads as no win.
 */
package com.baidu.searchbox.socialshare.sharegift;

public class ShareGiftInfo {
    //领取红包状态
    public      String isWin = "0";
    //红包描述
    public      String mDescription = "0";
    //领取红包成功的标题
    public      String mTitle = "";
    //左端红包图片
    public      String giftImage = "";
    //右侧背景图片
    public      String bgImage = "";
    //底部领取红包按钮标题
    public      String buttonTitle = "";
    //底部按钮路由
    public      String buttonCmd = "";
    public      String isEntity= "";
    public      String mContent= "";

}
