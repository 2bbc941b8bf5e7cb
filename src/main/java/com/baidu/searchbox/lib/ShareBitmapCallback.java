/*
 * Subscribes to a Fresco image request and then opens the share menu for baiduShareContent through
 * ShareUtils.shareSync. A usable bitmap is copied into the content. A null or recycled bitmap, a
 * copy that runs out of memory, or a failed request sets image type 1 instead, so the share goes
 * ahead without an image. The success and failure paths apply the same menu and theme flags before
 * sharing.
 */
package com.baidu.searchbox.lib;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.browser.lightapp.open.WebappAblityContainer;
import com.baidu.searchbox.socialshare.BaiduShareContent;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

/**
 * 图片获取失败时以不带图片的形式进行分享
 */
public final class ShareBitmapCallback extends BaseBitmapDataSubscriber {

    public final BaiduShareContent baiduShareContent;
    public final boolean forceLightTheme;
    public final boolean darkTheme;
    public final Context context;
    public final WebappAblityContainer.ShareResultListener ablityCallback;

    public ShareBitmapCallback(BaiduShareContent baiduShareContent, boolean forceLightTheme, boolean darkTheme,
            Context context, WebappAblityContainer.ShareResultListener ablityCallback) {
        this.baiduShareContent = baiduShareContent;
        this.forceLightTheme = forceLightTheme;
        this.darkTheme = darkTheme;
        this.context = context;
        this.ablityCallback = ablityCallback;
    }

    /**
     * Cancellation neither shares nor calls ablityCallback.
     */
    @Override
    public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
    }

    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        // A null or recycled bitmap falls back to sharing without an image.
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                // A copy is stored because Fresco only guarantees the delivered bitmap during this
                // callback and may release it afterwards. A null config, which copy cannot take,
                // falls back to ARGB_8888.
                final Bitmap copyBitmap =
                        bitmap.getConfig() == null ? bitmap.copy(Bitmap.Config.ARGB_8888, true)
                        : bitmap.copy(bitmap.getConfig(), true);
                baiduShareContent.setImageBitmap(copyBitmap);
            } catch (OutOfMemoryError e) {
                // Running out of memory while copying is caught: a garbage collection is requested
                // and the share proceeds without an image.
                System.gc();
                baiduShareContent.setImageType(1);
            }
        } else {
            baiduShareContent.setImageType(1);
        }
        baiduShareContent.setShowShareMenu(true).setForceLightTheme(forceLightTheme).setDarkTheme(darkTheme);
        ShareUtils.shareSync(context, null, baiduShareContent, ablityCallback);
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        baiduShareContent.setImageType(1);
        baiduShareContent.setShowShareMenu(true).setForceLightTheme(forceLightTheme).setDarkTheme(darkTheme);
        ShareUtils.shareSync(context, null, baiduShareContent, ablityCallback);
    }
}
