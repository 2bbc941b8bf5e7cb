/*
 * Switches the editor between its bottom tabs: 0 for stickers, 1 for painting, 2 for the model
 * group panel. Each switch shows the matching panel, decides which layer is on top and whether the
 * doodle takes touches, and turns an earlier sticker touch into stickerChanged.
 */
package com.baidu.searchbox.share.social.share.shotshare;

import android.view.View;

public class EditorTabListener implements ShotShareTabLayout.OnTabSelectListener {
    public final SocialShareImageEditorActivity mActivity;

    public EditorTabListener(SocialShareImageEditorActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onTabSelected(int index, View v) {
        switch (index) {
            case 0:
                // Selecting any tab after the sticker was touched marks it changed; cases 1 and 2
                // repeat this check.
                if (mActivity.stickerTouched) {
                    mActivity.stickerChanged = true;
                }
                // stickerEnabled sets the merge order in ShareClickListener: true puts the sticker
                // above the doodle, matching it being brought to front here.
                mActivity.stickerEnabled = true;
                mActivity.showPanel(mActivity.stickerSelector);
                mActivity.sticker.bringToFront();//设置layout显示在顶层
                if (mActivity.doodle != null) {
                    mActivity.doodle.setDoodleEnable(false);//禁用涂鸦
                }
                break;
            case 1:
                if (mActivity.stickerTouched) {
                    mActivity.stickerChanged = true;
                }
                mActivity.stickerEnabled = false;
                mActivity.showPanel(mActivity.paintSelector);
                if (mActivity.doodle != null) {
                    mActivity.doodle.bringToFront();//设置涂鸦在表情之上
                    mActivity.doodle.setDoodleEnable(true);//设置涂鸦可以画图
                    // A new DoodleEventListener replaces the previous one on each visit to this
                    // tab.
                    mActivity.doodle.setOnDoodleEvent(new DoodleEventListener(this));
                }
                break;
            case 2:
                if (mActivity.stickerTouched) {
                    mActivity.stickerChanged = true;
                }
                // stickerEnabled is left alone, so the share merge order follows whichever of the
                // sticker or paint tab was chosen last.
                mActivity.showPanel(mActivity.modelGroup);

                if (mActivity.doodle != null) {
                    mActivity.doodle.setDoodleEnable(false); //禁用涂鸦
                }
                break;
            default:
                break;
        }
    }
}
