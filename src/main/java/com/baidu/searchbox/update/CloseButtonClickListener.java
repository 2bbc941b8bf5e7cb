/*
 * Handles the close button after force() has rebound it: logs a click event, then restarts the app
 * if the binder's force flag is set or postpones the update otherwise, and in both cases finishes
 * the update dialog.
 */
package com.baidu.searchbox.update;

import android.view.View;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.util.AppRestarter;

public class CloseButtonClickListener implements View.OnClickListener {

    public final CloseButtonBinder binder;

    public CloseButtonClickListener(final CloseButtonBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.onEvent(binder.jsInterface.mAppContext, "011904");
        // The flag is the boolean the page passed to force(), captured when the binder was built.
        if (binder.force) {
            AppRestarter.restart(binder.jsInterface.mAppContext);
        } else {
            UpdateDownloadManager.getInstance(binder.jsInterface.mAppContext).postponeUpdate();
        }
        binder.jsInterface.mUpdateDialog.finish();
    }
}
