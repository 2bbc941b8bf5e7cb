/*
 * Finishes the image editor activity when its view is clicked; nothing is composed or shared on
 * this path.
 */
package com.baidu.searchbox.share.social.share.shotshare;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    public final SocialShareImageEditorActivity mActivity;

    public CloseClickListener(SocialShareImageEditorActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.finish();
    }
}
