package com.baidu.searchbox.share.social.share.shotshare;

import android.view.View;

public class PaintSelectListener implements ShotSharePaintLayout.OnPaintSelectListener {
    public final SocialShareImageEditorActivity mActivity;

    public PaintSelectListener(SocialShareImageEditorActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onPaintSelected(int index, View v) {
        // Indexes 0 to 2 select the pen with one of three colors; 3 selects style 2 and keeps the
        // color. getDoodle must not be null here.
        switch (index) {
            case 0:
                SocialShareImageEditorActivity.getDoodle(mActivity).setPaintStyle(1);
                SocialShareImageEditorActivity.getDoodle(mActivity).setPaintColor(Doodle.FIRST_PAINT_COLOR);
                if (SocialShareImageEditorActivity.isStickerTouched(mActivity))
                    SocialShareImageEditorActivity.setStickerChanged(mActivity, true);
                break;
            case 1:
                SocialShareImageEditorActivity.getDoodle(mActivity).setPaintStyle(1);
                SocialShareImageEditorActivity.getDoodle(mActivity).setPaintColor(Doodle.SECOND_PAINT_COLOR);
                if (SocialShareImageEditorActivity.isStickerTouched(mActivity))
                    SocialShareImageEditorActivity.setStickerChanged(mActivity, true);
                break;
            case 2:
                SocialShareImageEditorActivity.getDoodle(mActivity).setPaintStyle(1);
                SocialShareImageEditorActivity.getDoodle(mActivity).setPaintColor(Doodle.THIRD_PAINT_COLOR);
                if (SocialShareImageEditorActivity.isStickerTouched(mActivity))
                    SocialShareImageEditorActivity.setStickerChanged(mActivity, true);
                break;
            case 3:
                SocialShareImageEditorActivity.getDoodle(mActivity).setPaintStyle(2);
                if (SocialShareImageEditorActivity.isStickerTouched(mActivity))
                    SocialShareImageEditorActivity.setStickerChanged(mActivity, true);
                break;
            default:
                break;
        }
    }
}
