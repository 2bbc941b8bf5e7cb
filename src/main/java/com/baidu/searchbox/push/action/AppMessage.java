package com.baidu.searchbox.push.action;

import com.baidu.titan.runtime.Interceptable;

/**
 * Click model built from a SubscribeMessageItem, adding its appId, msgId, o2o flag and pdt.
 */
public class AppMessage extends MessageModel {
    public static Interceptable $ic;
    public String appId;
    public long msgId;
    public int o2oType;
    public String pdt;
}
