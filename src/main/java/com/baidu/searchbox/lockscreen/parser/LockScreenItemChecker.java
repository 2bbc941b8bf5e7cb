/*
 * Checks parsed lock-screen cards against their layout and tests whether a card is in image mode.
 * One shared instance is created lazily by getInstance.
 */
package com.baidu.searchbox.lockscreen.parser;

import android.text.TextUtils;

import com.baidu.searchbox.lockscreen.layout.LockScreenLayout;
import com.baidu.searchbox.lockscreen.model.LockScreenCard;
import com.baidu.searchbox.lockscreen.model.LockScreenItemData;
import com.baidu.searchbox.lockscreen.model.LockScreenItemDataNews;
import com.baidu.searchbox.lockscreen.model.LockScreenItemDataVideo;

public class LockScreenItemChecker {

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    public static volatile LockScreenItemChecker sInstance = null;

    private LockScreenItemChecker() {
    }

    public static LockScreenItemChecker getInstance() {
        if (sInstance == null) {
            synchronized (LockScreenItemChecker.class) {
                if (sInstance == null) {
                    sInstance = new LockScreenItemChecker();
                }
            }
        }
        return sInstance;
    }

    /**
     * 合法性校验
     */
    public boolean isValidItem(String layout, LockScreenCard lockScreenCard) {
        boolean valid = false;
        // The layout must be non-empty and supported, and the card and its item data must be
        // non-null; otherwise the result stays false.
        if (!TextUtils.isEmpty(layout) && lockScreenCard != null && lockScreenCard.itemData != null
                && LockScreenLayout.isSupportTemplate(layout)) {
            LockScreenItemData itemData = lockScreenCard.itemData;
            switch (LockScreenLayout.getLayout(layout)) {
                case LOCKSCREEN_BIGIMAGE:
                    // A big-image card is valid only when its news data reports images through
                    // hasImages.
                    valid = ((LockScreenItemDataNews) itemData).hasImages();
                    break;
                case LOCKSCREEN_VIDEO:
                    LockScreenItemDataVideo itemDataVideo = (LockScreenItemDataVideo) itemData;
                    // A video card needs a non-empty title and an images list with at least one
                    // entry.
                    valid = !TextUtils.isEmpty(itemDataVideo.title) && itemDataVideo.images != null && itemDataVideo.images.size() >= 1;
                    break;
                default:
                    valid = false;
                    break;
            }
        }
        return valid;
    }

    /**
     * True only when the card and its data exist and the data's mode equals "image"; a null card
     * gives false.
     */
    public static boolean isImageItem(LockScreenCard lockScreenCard) {
        return lockScreenCard != null && lockScreenCard.itemData != null
                && "image".equals(lockScreenCard.itemData.mode);
    }


}
