/*
 * Runnable that registers the feed view's updateListener with the UpdateChecker for its context,
 * starts an update check with a null second argument, then asks HomeFeedView to show any pending
 * update dialog.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.searchbox.update.UpdateChecker;
import com.baidu.titan.runtime.Interceptable;

public class UpdateCheckTask implements Runnable {
    public static Interceptable $ic;
    public final HomeFeedView feedView;

    public UpdateCheckTask(HomeFeedView homeFeedView) {
        this.feedView = homeFeedView;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22230, this) == null) {
            UpdateChecker updateChecker = UpdateChecker.getInstance(this.feedView.getContext());
            // Registration comes before checkUpdate, so the listener is attached before the check
            // starts.
            UpdateChecker.getInstance(this.feedView.getContext()).registerHtmlCompleteListener(this.feedView.updateListener);
            updateChecker.checkUpdate(this.feedView.getContext(), null);
            HomeFeedView.accessShowPendingUpdateDialog(this.feedView);
        }
    }
}
