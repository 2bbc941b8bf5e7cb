/*
 * Runs the download step for one skin by calling SkinGridItemView.loadTheme, and puts the boolean
 * outcome as the sole task argument, the shape ApplySkinTask reads from its first slot.
 */
package com.baidu.searchbox.theme.skin.widget;

import com.baidu.searchbox.util.task.Task.RunningStatus;
import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.theme.ThemeDataEntity;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;

public class DownloadSkinTask extends Task {
    public final SkinGridItemView itemView;
    public final ThemeDataEntity skinItem;

    public DownloadSkinTask(final SkinGridItemView itemView, RunningStatus status, ThemeDataEntity skinItem) {
        super(status);
        this.itemView = itemView;
        this.skinItem = skinItem;
    }

    @Override
    public TaskArgs onExecute(final TaskArgs targs) {
        boolean downloadResult = SkinGridItemView.loadTheme(itemView, skinItem);
        // Any earlier arguments are replaced, so only the download result travels on.
        targs.setArgs(new Object[]{downloadResult});
        if (SkinGridItemView.DEBUG) {
            Log.d("SkinGridItemView", "download zip result=" + downloadResult);
        }
        return targs;
    }
}
