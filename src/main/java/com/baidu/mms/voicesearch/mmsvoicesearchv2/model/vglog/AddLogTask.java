/*
 * Holds one log entry's values so the entry can be built and stored away from the caller's thread.
 * VgLogManager.addLog creates the task and queues it on the task dispatcher; doTask later passes
 * the captured values to VgLogManager.runAddLog.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

public class AddLogTask extends NormalTask {
    public final String code;
    public final String info;
    public final HashMap params;
    public final VgLogManager manager;
    public final String sid;
    public static Interceptable $ic;

    public AddLogTask(VgLogManager vgLogManager, String code, String info, String sid, HashMap params) {
        this.manager = vgLogManager;
        this.code = code;
        this.info = info;
        this.sid = sid;
        this.params = params;
    }

    /**
     * Returns true once runAddLog returns; the save path catches its own errors, so a dropped
     * entry still reports true.
     */
    @Override
    public boolean doTask() {
        InterceptResult invokeV = $ic != null ? $ic.invokeV(28240, this) : null;
        if (invokeV != null) {
            return invokeV.booleanValue;
        }
        VgLogManager.runAddLog(this.manager, this.code, this.info, this.sid, this.params);
        return true;
    }
}
