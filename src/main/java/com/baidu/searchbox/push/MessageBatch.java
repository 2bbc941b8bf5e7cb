package com.baidu.searchbox.push;

import com.baidu.android.imsdk.chatmessage.messages.TextMsg;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

/**
 * Plain holder for a list of text messages. The list is null until assigned.
 */
public class MessageBatch {
    public static Interceptable $ic;
    public List<TextMsg> list;
}
