/*
 * Holds an integer status for an event object. The getter and setter first ask the static
 * interceptor, and a non-null result from it replaces the normal read or write of mStatus.
 */
package com.baidu.searchbox.launcher.event;

import com.baidu.searchbox.NoProGuard;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class TransferZhiEvent implements NoProGuard {
    public static Interceptable $ic;
    public int mStatus;

    public int getStatus() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(25345, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return mStatus;
    }

    public TransferZhiEvent(int status) {
        mStatus = status;
    }

    public void setStatus(int status) {
        Interceptable interceptable = $ic;
        // A non-null result from invokeI means the interceptor handled the write, so mStatus keeps
        // its old value.
        if (interceptable != null && interceptable.invokeI(25346, this, status) != null) {
            return;
        }
        mStatus = status;
    }
}
