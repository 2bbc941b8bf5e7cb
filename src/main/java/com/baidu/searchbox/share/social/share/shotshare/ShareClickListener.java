/*
 * Composes the final image when share is clicked and hands it to ShareHelper. It starts from the
 * activity's imageBitmap and stacks the sticker capture and the doodle bitmap on it, in an order
 * chosen by stickerEnabled. It then logs a UBC event describing the mode and edits, crops the
 * result in picture mode, and shares it. It reads only activity state set by the tab, paint, clear
 * and doodle listeners.
 */
package com.baidu.searchbox.share.social.share.shotshare;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.baidu.searchbox.share.social.share.open.ShareHelper;
import com.baidu.searchbox.share.social.statistics.ShareStatistics;
import com.baidu.ubc.UBC;

public class ShareClickListener implements View.OnClickListener {
    public final SocialShareImageEditorActivity mActivity;

    public ShareClickListener(SocialShareImageEditorActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        //edit or noedit
        String isEditPic = "noedit";
        //picture or classic
        String shotType;

        //合成贴图
        Bitmap baseBitmap = mActivity.imageBitmap;

        // An exact currentScale of 1.0 means picture mode; any other value is reported as classic.
        if (mActivity.currentScale == 1.0F) {
            shotType = "picture";
        } else {
            shotType = "classic";
        }

        // With stickerEnabled false the sticker goes down first and the doodle over it; otherwise
        // the doodle goes first and the sticker on top, matching the on-screen layer order.
        if (!mActivity.stickerEnabled) {
            // merge sticker
            if (mActivity.sticker.getVisibility() == View.VISIBLE) {
                // Only a visible sticker marks the image as edited; doodle strokes alone leave
                // "noedit".
                isEditPic = "edit";
                Bitmap stickBitmap = mActivity.captureView(mActivity.sticker);
                float scaleRatio = 1.0f;
                // The ratio passed along is bitmap width over container width, e.g. 1080 / 540 =
                // 2.0; a zero container width keeps it at 1 instead of an infinite value.
                if (mActivity.container.getWidth() != 0) {
                    scaleRatio = (float) baseBitmap.getWidth()
                            / (float) mActivity.container.getWidth();
                }
                baseBitmap = mActivity.drawScaledOverlay(baseBitmap,
                        stickBitmap, mActivity.sticker.getStartPoint(), scaleRatio
                );
            }
            // merge paint
            if (mActivity.doodle != null) {
                Bitmap stickBitmap = mActivity.doodle.getDoodleBitmap();
                //原图模式下按容器缩放比例缩放涂鸦
                if (mActivity.currentScale == 1.0F) {
                    // In picture mode the doodle is resized by the container's own scale, e.g.
                    // scaleX and scaleY of 0.5 turn a 1000x2000 doodle into 500x1000, with
                    // filtering on.
                    float scaleX = mActivity.container.getScaleX(); //获取x轴缩放比例
                    float scaleY = mActivity.container.getScaleY(); //获取y轴缩放比例
                    Matrix matrixTest = new Matrix();
                    matrixTest.postScale(scaleX, scaleY); //长和宽放大缩小的比例
                    stickBitmap = Bitmap
                            .createBitmap(stickBitmap, 0, 0, stickBitmap.getWidth(), stickBitmap.getHeight(),
                                    matrixTest, true);
                }
                baseBitmap = mActivity.overlayBitmap(baseBitmap, stickBitmap);
            }
        } else {
            Bitmap paintedBitmap = baseBitmap;
            // merge paint
            if (mActivity.doodle != null) {
                Bitmap stickBitmap = mActivity.doodle.getDoodleBitmap();
                //原图模式下按容器缩放比例缩放涂鸦
                if (mActivity.currentScale == 1.0F) {
                    float scaleX = mActivity.container.getScaleX(); //获取x轴缩放比例
                    float scaleY = mActivity.container.getScaleY(); //获取y轴缩放比例
                    Matrix matrixTest = new Matrix();
                    matrixTest.postScale(scaleX, scaleY); //长和宽放大缩小的比例
                    stickBitmap = Bitmap
                            .createBitmap(stickBitmap, 0, 0, stickBitmap.getWidth(), stickBitmap.getHeight(),
                                    matrixTest, true);
                }
                // The painted result is kept in its own variable so the sticker can be drawn over
                // it next.
                paintedBitmap = mActivity.overlayBitmap(baseBitmap, stickBitmap);
            }
            // merge sticker
            if (mActivity.sticker.getVisibility() == View.VISIBLE) {
                isEditPic = "edit";
                Bitmap stickBitmap = mActivity.captureView(mActivity.sticker);
                float scaleRatio = 1.0f;
                if (mActivity.container.getWidth() != 0) {
                    scaleRatio = (float) baseBitmap.getWidth()
                            / (float) mActivity.container.getWidth();
                }
                baseBitmap = mActivity.drawScaledOverlay(paintedBitmap, stickBitmap,
                        mActivity.sticker.getStartPoint(), scaleRatio);
            }
        }

        // paintEnabled is set by a style-1 stroke start and cleared by the clear button, giving
        // "paint" or "clean".
        if (mActivity.paintEnabled) {
            UBC.onEvent("378", ShareStatistics.createShotShareEvent(
                    shotType, isEditPic, "paint"));
        } else {
            UBC.onEvent("378", ShareStatistics.createShotShareEvent(
                    shotType, isEditPic, "clean"));
        }

        // Picture mode keeps only the top part, with mActivity.scaleRatio (not the local sticker
        // ratio) scaling the height, e.g. 2000 rows at 0.8 keep rows 0 to 1599; the copy first
        // turns the image into an immutable ARGB_8888 bitmap.
        if (mActivity.currentScale == 1.0F) {
            Bitmap resultBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, false);
            baseBitmap = Bitmap.createBitmap(resultBitmap, 0, 0,
                    resultBitmap.getWidth(), (int) (resultBitmap.getHeight()
                            * mActivity.scaleRatio), null, false);
        }

        ShareHelper httpUtil = new ShareHelper();
        // mContext must be an Activity here, or the cast throws ClassCastException.
        httpUtil.share((Activity) mActivity.mContext, null, "图片", baseBitmap,
                null, null, 5, true, false,
                null, "screenshot");

    }
}
