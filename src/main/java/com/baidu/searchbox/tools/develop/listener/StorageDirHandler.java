/*
 * Shows a toast saying storage under the directory named by dirName succeeded, but only for a
 * message whose what is 1; other what values are ignored. The toast's Context comes through the
 * owner field of the held DevToolsPage.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.os.Handler;
import android.os.Message;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.titan.runtime.Interceptable;

public class StorageDirHandler extends Handler {
    public static Interceptable $ic;

    public final DevToolsPage owner;
    public final String dirName;

    public StorageDirHandler(DevToolsPage owner, String dirName) {
        this.owner = owner;
        this.dirName = dirName;
    }

    @Override
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(52037, this, msg) == null) {
            if (msg.what == 1) {
                // The text is built by string concatenation, so a null dirName appears as the word
                // null.
                ToastBuilder.makeText(this.owner.owner.getContext(), "存储/sdcard/baidu/" + this.dirName + "目录下成功!").show();
            }
        }
    }
}
