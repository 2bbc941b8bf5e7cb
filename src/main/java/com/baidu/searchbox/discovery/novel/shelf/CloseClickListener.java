/*
 * Click handler that closes the shelf edit screen by finishing the activity it was given when
 * created.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    
    public final NovelShelfEditActivity mActivity;

    public CloseClickListener(NovelShelfEditActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.finish();
    }
}
