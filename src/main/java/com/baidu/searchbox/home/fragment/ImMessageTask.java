/*
 * Runnable that marks an IM message read for the ids it was built with, then tells the same
 * ImSdkManager that its data changed.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.titan.runtime.Interceptable;

public class ImMessageTask implements Runnable {
    public static Interceptable $ic;
    public final LightBrowserFragment fragment;
    public final long val$paId;
    public final String val$paIdStr;

    public ImMessageTask(LightBrowserFragment fragment, long j, String str) {
        this.fragment = fragment;
        this.val$paId = j;
        this.val$paIdStr = str;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // A non-null result from the $ic hook ends run before any message is marked.
        if (!(interceptable == null || interceptable.invokeV(22912, this) == null)) {
            return;
        }
        // Long.valueOf throws NumberFormatException on a null or non-numeric val$paIdStr, so
        // nothing is marked read in that case.
        ImSdkManager.getInstance(this.fragment.mContext).setMsgHasRead(this.val$paId, Long.valueOf(this.val$paIdStr));
        ImSdkManager.getInstance(this.fragment.mContext).notifyDataChanged();
    }
}
