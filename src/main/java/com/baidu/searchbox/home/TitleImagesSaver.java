/*
 * Rx action that downloads two title icons and writes both as PNG files to paths from the cache.
 * It sets the feed config state to "1" only when both downloads give valid bitmaps.
 */
package com.baidu.searchbox.home;

import android.graphics.Bitmap;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.BitmapUtils;

import rx.functions.Action1;

/**
 * 下载并保存标题的两个icon。
 */
public class TitleImagesSaver implements Action1<String[]> {

    public final FeedTitleCache cache;

    public TitleImagesSaver(FeedTitleCache cache) {
        this.cache = cache;
    }

    @Override
    public void call(String[]s) {
        this.saveImages(s);
    }

    /**
     * strings[0] is the classic icon URL and strings[1] the theme-skin one, so the array needs at
     * least two entries.
     */
    public void saveImages(String[] strings) {
        Bitmap classicBitmap = BitmapUtils.downloadBitmap(
                AppContextHolder.getAppContext(), 1, strings[0]);

        Bitmap themeBitmap = BitmapUtils.downloadBitmap(
                AppContextHolder.getAppContext(), 1, strings[1]);

        // If either bitmap fails the check, neither file is written and the state is left
        // unchanged.
        if (this.cache.isValidBitmap(classicBitmap) && this.cache.isValidBitmap(themeBitmap)) {
            //经典版
            BitmapUtils.saveBitmap(classicBitmap, FeedTitleCache.getClassicPath(this.cache), 100,
                    Bitmap.CompressFormat.PNG);

            //bdeye版即主题皮肤
            BitmapUtils.saveBitmap(themeBitmap, FeedTitleCache.getThemePath(this.cache), 100,
                    Bitmap.CompressFormat.PNG);

            this.cache.setFeedConfState("1");
        }
    }
}
