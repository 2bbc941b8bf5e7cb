/*
 * Wipes the doodle layer, dims the clear button to half opacity and clears paintEnabled, so a
 * share reports "clean" until a new pen stroke starts.
 */
package com.baidu.searchbox.share.social.share.shotshare;

import android.view.View;

public class ClearClickListener implements View.OnClickListener {
    public final SocialShareImageEditorActivity mActivity;

    public ClearClickListener(SocialShareImageEditorActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.doodle.clear();
        mActivity.doodleClear.setAlpha(0.5f);
        mActivity.paintEnabled = false;
    }
}
