/*
 * Checks each directive received from DCS by namespace and name. A voice-input StopListen or a
 * System Nop both forward error code 5 with a null message to this package's EchoScheduler. Screen
 * RenderCard is deliberately ignored, and anything else is only logged in debug builds. A null
 * directive is ignored.
 */
package com.baidu.searchbox.echoshow;

import android.util.Log;

import com.baidu.duer.dcs.framework.internalapi.IDirectiveReceivedListener;
import com.baidu.duer.dcs.util.devicemodule.voiceinput.VoiceInputApiConstants;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.searchbox.echoshow.dueros.model.DCSAPIConstants;

public class DirectiveListener implements IDirectiveReceivedListener{
    public final DcsSdkManager owner;
    public DirectiveListener(DcsSdkManager owner) {
        this.owner = owner;
    }
    @Override
    public void onDirective(Directive directive) {
        if (directive != null) {
            if ("ai.dueros.device_interface.voice_input".equals(directive.header.getNamespace())
                    && VoiceInputApiConstants.Directives.StopListen.NAME.equals(directive.header.getName())) {
                // EchoScheduler.onError passes the code to every registered response listener,
                // which in turn ends the listening UI flow.
                EchoScheduler.getInstance().onError(5, null);
            } else if (DCSAPIConstants.Screen.NAMESPACE.equals(directive.header.getNamespace())
                    && DCSAPIConstants.Screen.Directive.RenderCard.NAME.equals(directive.header.getName())) {
                // RenderCard 指令在此不做处理
            } else if (DCSAPIConstants.System.NAMESPACE.equals(directive.header.getNamespace())
                    && DCSAPIConstants.System.Directives.Nop.NAME.equals(directive.header.getName())){
                EchoScheduler.getInstance().onError(5, null);
            }  else {
                if (DcsSdkManager.DEBUG) {
                    Log.d("EchoScheduler_p", "onDirective: " + directive.toString());
                }
            }
        }

    }
}
