package com.baidu.searchbox.push.action;

import com.baidu.titan.runtime.Interceptable;

/**
 * Click model built from a SubscribeMessageItem, adding its appId and msgId.
 */
public class AppMessage extends MessageModel {
    public static Interceptable $ic;
    public String appId;
    public long msgId;
}
