/*
 * Click model for stream messages, adding their command and extra data.
 */
package com.baidu.searchbox.push.action;

import com.baidu.titan.runtime.Interceptable;

public class CommandMessage extends MessageModel {
    public static Interceptable $ic;
    public String command;
    public String extraData;
}
