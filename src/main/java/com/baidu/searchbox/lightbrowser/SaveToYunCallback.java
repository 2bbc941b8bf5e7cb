/*
 * Receives the answer of the cloud-save confirm dialog opened from the context menu and, on
 * confirmation, hands a new SaveToYunRunnable to TaskExecutor under a fixed task name.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.util.CloudSaveUtils;
import com.baidu.titan.runtime.Interceptable;

public class SaveToYunCallback implements CloudSaveUtils.SaveConfirmCallback {
    // Hook set by the Titan hotfix runtime
    public static Interceptable $ic;
    public final ContextMenuItemClickListener menuListener;

    public SaveToYunCallback(ContextMenuItemClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onSaveConfirmed(boolean confirmed) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(26752, this, confirmed) != null) {
            return;
        }
        // A declined dialog does nothing; no runnable is created.
        if (confirmed) {
            TaskExecutor.execute(new SaveToYunRunnable(this), "B_SAVE_FILE_TO_BAIDU_YUN");
        }
    }
}
