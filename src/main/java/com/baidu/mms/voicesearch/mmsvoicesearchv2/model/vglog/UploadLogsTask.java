/*
 * Runs one VgLogManager.runUpload call as a dispatcher task; uploadAsync creates it, so the
 * database read and the upload request run on the async loop.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class UploadLogsTask extends NormalTask {
    public static Interceptable $ic;
    public final VgLogManager manager;
    public UploadLogsTask(VgLogManager vgLogManager) {
        this.manager = vgLogManager;
    }

    /**
     * Returns true after runUpload whether or not anything was sent; the gating happens inside
     * uploadLogs.
     */
    @Override
    public boolean doTask() {
        InterceptResult invokeV = $ic != null ? $ic.invokeV(28242, this) : null;
        if (invokeV != null) {
            return invokeV.booleanValue;
        }
        VgLogManager.runUpload(this.manager);
        return true;
    }
}
