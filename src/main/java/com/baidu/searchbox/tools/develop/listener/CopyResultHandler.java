/*
 * Shows a "copy success!" toast when a message whose what is 0 reaches this handler, and ignores
 * every other what value. The held panel only supplies the Context for the toast.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.os.Handler;
import android.os.Message;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.titan.runtime.Interceptable;

public class CopyResultHandler extends Handler {
    public static Interceptable $ic;

    public final DevSettingsPanel owner;

    public CopyResultHandler(DevSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        // When the static Interceptable is set and its invokeL returns non-null, the whole body is
        // skipped and no toast appears.
        if (interceptable == null || interceptable.invokeL(52025, this, msg) == null) {
            if (msg.what == 0) {
                ToastBuilder.makeText(DevSettingsPanel.getContext(this.owner), "copy success!").setDuration(3).show();
            }
        }
    }
}
