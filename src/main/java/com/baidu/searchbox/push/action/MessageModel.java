/*
 * Base click model: link url, open type and scheme, extra text and the message flags.
 */
package com.baidu.searchbox.push.action;

import com.baidu.titan.runtime.Interceptable;

public class MessageModel {
    public static Interceptable $ic;
    public int mOpenType;
    public String mScheme;
    public String extra;
    public int type;
    public String url;
}
