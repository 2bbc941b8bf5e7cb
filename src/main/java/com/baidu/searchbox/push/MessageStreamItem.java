package com.baidu.searchbox.push;

import com.baidu.titan.runtime.Interceptable;

/**
 * Message stream item
 *
 */
public class MessageStreamItem extends PushMessage {
    public static Interceptable $ic;
    public int count;

    public String command;

    public String content;

    /**
     * Constructor
     */
    public MessageStreamItem() {
        type = 1;
    }
}
