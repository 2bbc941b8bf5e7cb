/*
 * Numeric share kinds that ShareHelper compares, through getVal, with its int shareType argument;
 * SHOT is 5, so 3 and 4 match none.
 */
package com.baidu.searchbox.share.social.share.open;

/**
 * 分享类型
 */
public enum ShareType {
    /**
     * 默认网页分享类型
     */
    DEFAULT(0),

    /**
     * 图片分享类型
     */
    IMAGE(1),

    /**
     *  仅分享音频
     */
    AUDIO(2),

    /**
     * 截图分享
     */
    SHOT(5);

    public int val = 0;
    private ShareType(int i) {
        this.val = i;
    }

    public int getVal() {
        return this.val;
    }
}
