package com.baidu.searchbox.share.social.share.shotshare;

public class DoodleEventListener implements Doodle.DoodleEvent {
    public final EditorTabListener mHolder;

    public DoodleEventListener(EditorTabListener holder) {
        mHolder = holder;
    }

    @Override
    public void onStrokeStart() {
        // doodle clean state
        if (SocialShareImageEditorActivity.getDoodle(mHolder.mActivity).getPaintStyle() == 1) {
            SocialShareImageEditorActivity.getDoodleClear(mHolder.mActivity).setAlpha(1f);
            SocialShareImageEditorActivity.setPaintEnabled(mHolder.mActivity, true);

        }
    }

    @Override
    public void onStrokeMove() {

    }

    @Override
    public void onStrokeEnd() {

    }
}
