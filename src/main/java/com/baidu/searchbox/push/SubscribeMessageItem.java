package com.baidu.searchbox.push;

import com.baidu.titan.runtime.Interceptable;

public class SubscribeMessageItem extends PushMessage {
    public static Interceptable $ic;
    public long msgId;
    public String appId;

    /**
     * Every instance starts with type 2. msgId and appId stay 0 and null until set.
     */
    public SubscribeMessageItem() {
        this.type = 2;
    }
}
