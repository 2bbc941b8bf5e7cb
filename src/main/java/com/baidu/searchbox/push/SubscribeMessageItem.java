package com.baidu.searchbox.push;

import com.baidu.titan.runtime.Interceptable;

public class SubscribeMessageItem extends PushMessage {
    public static Interceptable $ic;
    public long msgId;
    public String appId;
    /** The "o2o" flag of the message: the switch value opens its URL in the light browser. */
    public int o2oType;
    /** The "pdt" of the message, reported with its click. */
    public String pdt;

    /**
     * Every instance starts with type 2. msgId and appId stay 0 and null until set.
     */
    public SubscribeMessageItem() {
        this.type = 2;
    }
}
