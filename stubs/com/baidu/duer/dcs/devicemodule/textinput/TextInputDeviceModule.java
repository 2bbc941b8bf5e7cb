// Stand-in for a device module of the DuerOS engine (the engine is not here, so no module answers a directive and no event reaches the server).
package com.baidu.duer.dcs.devicemodule.textinput;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;

import java.util.HashMap;

public class TextInputDeviceModule extends BaseDeviceModule {

    public TextInputDeviceModule(String nameSpace) {
        super(nameSpace);
    }

    /** Sends the typed query as a TextInput event: the server is not reachable, so it is dropped. */
    public void sendTextInputEvent(String query) {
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
