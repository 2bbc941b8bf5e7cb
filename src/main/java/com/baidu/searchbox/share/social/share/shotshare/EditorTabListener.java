package com.baidu.searchbox.share.social.share.shotshare;

import android.view.View;

public class EditorTabListener implements ShotShareTabLayout.OnTabSelectListener {
    public final SocialShareImageEditorActivity mActivity;

    public EditorTabListener(SocialShareImageEditorActivity activity) {
        mActivity = activity;
    }

    /**
     * Tab 0 is stickers, 1 is paint, 2 is the model panel; other indexes do nothing. Every tab
     * first marks a touched sticker as changed.
     */
    @Override
    public void onTabSelected(int index, View v) {
        switch (index) {
            case 0:
                if (SocialShareImageEditorActivity.isStickerTouched(mActivity)) {
                    SocialShareImageEditorActivity.setStickerChanged(mActivity, true);
                }
                // Only tabs 0 and 1 set the sticker flag; tab 2 leaves it, which decides merge
                // order on share.
                SocialShareImageEditorActivity.setStickerEnabled(mActivity, true);
                SocialShareImageEditorActivity.showPanel(mActivity,
                        SocialShareImageEditorActivity.getStickerSelector(mActivity));
                // Sticker goes above the doodle and the doodle stops taking strokes, so touches
                // reach the sticker.
                SocialShareImageEditorActivity.getSticker(mActivity).bringToFront();//设置layout显示在顶层
                if (SocialShareImageEditorActivity.getDoodle(mActivity) != null) {
                    SocialShareImageEditorActivity.getDoodle(mActivity).setDoodleEnable(false);//禁用涂鸦
                }
                break;
            case 1:
                if (SocialShareImageEditorActivity.isStickerTouched(mActivity)) {
                    SocialShareImageEditorActivity.setStickerChanged(mActivity, true);
                }
                SocialShareImageEditorActivity.setStickerEnabled(mActivity, false);
                SocialShareImageEditorActivity.showPanel(mActivity,
                        SocialShareImageEditorActivity.getPaintSelector(mActivity));
                if (SocialShareImageEditorActivity.getDoodle(mActivity) != null) {
                    // Doodle goes above the sticker. A new stroke listener is attached each time
                    // this tab is chosen.
                    SocialShareImageEditorActivity.getDoodle(mActivity).bringToFront();//设置涂鸦在表情之上
                    SocialShareImageEditorActivity.getDoodle(mActivity).setDoodleEnable(true);//设置涂鸦可以画图
                    SocialShareImageEditorActivity.getDoodle(mActivity).setOnDoodleEvent(new DoodleEventListener(this));
                }
                break;
            case 2:
                if (SocialShareImageEditorActivity.isStickerTouched(mActivity)) {
                    SocialShareImageEditorActivity.setStickerChanged(mActivity, true);
                }
                SocialShareImageEditorActivity.showPanel(mActivity,
                        SocialShareImageEditorActivity.getModelGroup(mActivity));

                if (SocialShareImageEditorActivity.getDoodle(mActivity) != null) {
                    SocialShareImageEditorActivity.getDoodle(mActivity).setDoodleEnable(false); //禁用涂鸦
                }
                break;
            default:
                break;
        }
    }
}
