// Stand-in for a device module of the DuerOS engine (the engine is not here, so no module answers a directive and no event reaches the server).
package com.baidu.duer.dcs.devicemodule.custominteraction;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;

import java.util.HashMap;

public class CustomUserInteractionDeviceModule extends BaseDeviceModule {

    public CustomUserInteractionDeviceModule(String nameSpace) {
        super(nameSpace);
    }

    /** Asks the server to speak the text: the server is not reachable, so nothing is spoken. */
    public void speakRequested(String speakContent) {
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
        throw new HandleDirectiveException(HandleDirectiveException.ExceptionType.UNSUPPORTED_OPERATION,
                "No device to handle the directive");
    }

    @Override
    public void release() {
    }

    @Override
    public ClientContext clientContext() {
        return null;
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        return new HashMap<>();
    }
}
