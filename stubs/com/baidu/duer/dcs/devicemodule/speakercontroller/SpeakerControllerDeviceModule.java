// Stand-in for a device module of the DuerOS engine (the engine is not here, so no module answers a directive and no event reaches the server).
package com.baidu.duer.dcs.devicemodule.speakercontroller;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;

import java.util.HashMap;

public class SpeakerControllerDeviceModule extends BaseDeviceModule {

    public SpeakerControllerDeviceModule(String nameSpace) {
        super(nameSpace);
    }

    /** The speaker volume, 0 to 100. */
    private int volume = 100;

    public int getVolume() {
        return volume;
    }

    /** Sets the volume from 0.0 to 1.0. */
    public void setVolume(float volume) {
        this.volume = Math.round(volume * 100);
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
