/*
 * Click handler that resets the detail activity's load state and then requests the first page from
 * offset 0 as an initial load.
 */
package com.baidu.searchbox.video.download;

import android.view.View;

public class ReloadClickListener implements View.OnClickListener {
    public final VDownloadDetailActivity activity;
    public ReloadClickListener(VDownloadDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        VDownloadDetailActivity.resetLoadState(activity);
        VDownloadDetailActivity.loadData(activity, 0,
                VideoDownloadConstant.LoadDataTYPE.INITDATA);
    }
}
