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

    /** The id of the stored message this item shows; two items are the same message when equal. */
    public String extraData;

    /**
     * Constructor
     */
    public MessageStreamItem() {
        type = 1;
    }
}
