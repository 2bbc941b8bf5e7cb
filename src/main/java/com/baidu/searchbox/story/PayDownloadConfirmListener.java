/*
 * Handles the confirm button for downloading a whole paid novel. It sets the static dismissed
 * flag, marks the novel values for a full download and submits a directory task. It then records a
 * statistic with the gid, clears the book's recommend state on the shelf and closes the activity.
 */
package com.baidu.searchbox.story;

import android.content.DialogInterface;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfManager;
import com.baidu.titan.runtime.Interceptable;

public class PayDownloadConfirmListener implements DialogInterface.OnClickListener {
    // Titan hotfix hook: when set, a patch may take over the methods of this class.
    public static Interceptable $ic;
    public final PayDownloadStoryActivity activity;

    public PayDownloadConfirmListener(PayDownloadStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(48959, this, dialog, which) != null) {
            return;
        }
        PayDownloadStoryActivity.sPayDialogDismissed = true;
        // The flag goes into the same values object that is passed to the task next, so it must be
        // set before submitDirectoryTask runs.
        PayDownloadStoryActivity.getNovelValues(this.activity).put("key_download_all", true);
        DownloadStoryManager.getInstance(this.activity).submitDirectoryTask(PayDownloadStoryActivity.getNovelValues(this.activity));
        // The gid is read back from the same values, after the task has been submitted, for the
        // statistic and the shelf update.
        Long gid = PayDownloadStoryActivity.getNovelValues(this.activity).getAsLong("gid");
        StatisticsHelper.onEvent(this.activity.getApplicationContext(), "014610", String.valueOf(gid));
        NovelShelfManager.getInstance().saveRecommendState(gid.longValue(), false);
        this.activity.finish();
    }
}
