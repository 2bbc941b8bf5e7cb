/*
 * Feeds lock-screen fetch results into the activity. A loaded card group becomes the activity's
 * model and is handled as a refresh result. An error either stops the loading indicator on a
 * no-network page or inserts such a page. The listener reads and writes the activity's page fields
 * (noNetPageIndex, noNetPending, pendingIndex) directly, sharing that state with the activity's
 * own page logic.
 */
package com.baidu.searchbox.lockscreen;

import android.util.Log;
import android.view.View;

import com.baidu.searchbox.lockscreen.data.LockScreenDataManager;
import com.baidu.searchbox.lockscreen.model.LockScreenCardGroup;
import com.baidu.searchbox.lockscreen.template.LockScreenNoNetworkView;
import com.baidu.titan.runtime.Interceptable;

public class FetchListener implements LockScreenDataManager.FetchCallback {
    public static Interceptable $ic;
    public final LockScreenActivity activity;

    public FetchListener(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.searchbox.lockscreen.data.LockScreenDataManager.FetchCallback
    public void onLoaded(LockScreenCardGroup cardGroup, String errMsg, int errNo) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(29375, this, cardGroup, errMsg, errNo) == null) {
            if (LockScreenActivity.DEBUG) {
                Log.i("LockScreenActivity", "OnFetchListener onFetchLockScreens lockscreenFlowModel:" + cardGroup);
            }
            // cardGroup must be non-null because its header is read first. The header is stored
            // before handleRefreshResult runs, so the activity's model is already current while
            // the result is handled.
            this.activity.lockScreenModel = cardGroup.header;
            this.activity.handleRefreshResult(cardGroup, errMsg, -1);
        }
    }

    @Override // com.baidu.searchbox.lockscreen.data.LockScreenDataManager.FetchCallback
    public void onError() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29376, this) == null) {
            if (LockScreenActivity.DEBUG) {
                Log.i("LockScreenActivity", "OnFetchListener onFetchLockScreens onError!");
            }
            int itemCount = this.activity.pageAdapter.getCount();
            // An existing no-network page, or an empty adapter, only gets its loading indicator
            // stopped. This happens only if the view at noNetPageIndex is a
            // LockScreenNoNetworkView.
            if (this.activity.noNetPageIndex != -1 || itemCount == 0) {
                View view = this.activity.pageAdapter.getViewAt(this.activity.noNetPageIndex);
                if (view instanceof LockScreenNoNetworkView) {
                    ((LockScreenNoNetworkView) view).hideLoading();
                }
            } else if (!this.activity.noNetPending) {
                // Otherwise one no-network page is inserted past the end; for example, 5 pages
                // give pendingIndex 6. Setting noNetPending then blocks further inserts when
                // errors repeat.
                this.activity.pendingIndex = itemCount + 1;
                this.activity.insertNoNetPage();
                this.activity.noNetPending = true;
            }
        }
    }
}
