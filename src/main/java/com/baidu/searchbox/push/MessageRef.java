package com.baidu.searchbox.push;

import com.baidu.titan.runtime.Interceptable;

/**
 * Plain holder pairing a contacter with a message id. Both start at zero.
 */
public class MessageRef {
    public static Interceptable $ic;
    public long contacter;
    public long msgId;
}
