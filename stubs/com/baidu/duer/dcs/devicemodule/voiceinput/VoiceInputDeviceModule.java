// Stand-in for a device module of the DuerOS engine (the engine is not here, so no module answers a directive and no event reaches the server).
package com.baidu.duer.dcs.devicemodule.voiceinput;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;

import java.util.HashMap;

public class VoiceInputDeviceModule extends BaseDeviceModule {

    public VoiceInputDeviceModule(String nameSpace) {
        super(nameSpace);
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
