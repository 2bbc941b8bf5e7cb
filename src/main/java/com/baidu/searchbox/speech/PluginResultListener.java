/*
 * Receives the result code of a plugin invocation and, in debug builds only, shows a toast with
 * that code when it is negative.
 */
package com.baidu.searchbox.speech;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;
import com.baidu.titan.runtime.Interceptable;

public class PluginResultListener implements ImPluginInvoker.PluginInvokeCallback {
    public static Interceptable $ic;
    public final VoiceSearchCallbackImpl voiceSearchCallback;

    public PluginResultListener(VoiceSearchCallbackImpl this$0) {
        this.voiceSearchCallback = this$0;
    }

    @Override
    public void onResult(int errorcode) {
        Interceptable interceptable = $ic;
        // The body runs only when no interceptor is set or it returns null; zero and positive
        // codes, or any code when the debug flag is off, produce no toast.
        if ((interceptable == null || interceptable.invokeI(48421, this, errorcode) == null) && errorcode < 0 && VoiceSearchCallbackImpl.DEBUG) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), new StringBuilder(String.valueOf("插件调起失败 errorcode :")).append(errorcode).toString()).show();
        }
    }
}
