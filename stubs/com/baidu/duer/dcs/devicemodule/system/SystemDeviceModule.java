// Stand-in for a device module of the DuerOS engine (the engine is not here, so no module answers a directive and no event reaches the server).
package com.baidu.duer.dcs.devicemodule.system;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;

import java.util.HashMap;

public class SystemDeviceModule extends BaseDeviceModule {

    public SystemDeviceModule(String nameSpace) {
        super(nameSpace);
    }

    /** Tells the server that the multi-turn scene was left: the server is not reachable. */
    public void sendExitedEvent() {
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
