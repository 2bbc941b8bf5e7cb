/*
 * Callback interface receiving a sticker's changed text as a String.
 */
package com.baidu.searchbox.share.social.share.shotshare;

public interface StickerTextListener {

    /**
     * 表情监听
     */
    void onTextChanged(String s);

}
