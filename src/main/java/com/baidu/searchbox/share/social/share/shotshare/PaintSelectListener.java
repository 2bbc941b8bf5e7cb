/*
 * Maps the chosen paint item to a doodle setting: items 0 to 2 pick paint style 1 with one of
 * three colors, and item 3 picks style 2.
 */
package com.baidu.searchbox.share.social.share.shotshare;

import android.view.View;

public class PaintSelectListener implements ShotSharePaintLayout.OnPaintSelectListener {
    public final SocialShareImageEditorActivity mActivity;

    public PaintSelectListener(SocialShareImageEditorActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onPaintSelected(int index, View v) {
        // Any index outside 0 to 3 changes nothing, not even stickerChanged.
        switch (index) {
            case 0:
                mActivity.doodle.setPaintStyle(1);
                mActivity.doodle.setPaintColor(Doodle.FIRST_PAINT_COLOR);
                // As in EditorTabListener, picking a pen after the sticker was touched marks the
                // sticker changed.
                if (mActivity.stickerTouched)
                    mActivity.stickerChanged = true;
                break;
            case 1:
                mActivity.doodle.setPaintStyle(1);
                mActivity.doodle.setPaintColor(Doodle.SECOND_PAINT_COLOR);
                if (mActivity.stickerTouched)
                    mActivity.stickerChanged = true;
                break;
            case 2:
                mActivity.doodle.setPaintStyle(1);
                mActivity.doodle.setPaintColor(Doodle.THIRD_PAINT_COLOR);
                if (mActivity.stickerTouched)
                    mActivity.stickerChanged = true;
                break;
            case 3:
                // This case sets no color of its own, and because DoodleEventListener only reacts
                // to style 1, strokes in this style never set paintEnabled.
                mActivity.doodle.setPaintStyle(2);
                if (mActivity.stickerTouched)
                    mActivity.stickerChanged = true;
                break;
            default:
                break;
        }
    }
}
