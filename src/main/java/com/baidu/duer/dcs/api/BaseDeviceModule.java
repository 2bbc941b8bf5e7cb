package com.baidu.duer.dcs.api;

import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;

import java.util.HashMap;

/**
 * ClassName: BaseDeviceModule
 * Function: the class of device module.
 */
public abstract class BaseDeviceModule {
    /**
     * Set once by the constructor; getNameSpace returns this value, which marks the module.
     */
    public final String nameSpace;
    public final IMessageSender messageSender;

    /**
     * messageSender stays null here, so a module built this way cannot send events through it.
     */
    public BaseDeviceModule(String nameSpace) {
        this(nameSpace, null);
    }

    /**
     * Both fields are final, so they cannot change after construction.
     */
    public BaseDeviceModule(String nameSpace, IMessageSender messageSender) {
        this.nameSpace = nameSpace;
        this.messageSender = messageSender;
    }

    /**
     * This is namespace, which is used to  mark this module.
     *
     * @return nameSpace.
     */
    public String getNameSpace() {
        return nameSpace;
    }

    /**
     * This method handle directive, if support
     *
     * @param directive message from dcs_Framework.
     */
    public abstract void handleDirective(Directive directive) throws HandleDirectiveException;

    /**
     * This is release method
     */
    public abstract void release();

    /**
     * This method return client context.
     */
    public abstract ClientContext clientContext();

    /**
     * This method return which directives is support.
     */
    public abstract HashMap<String, Class<?>> supportPayload();
}
