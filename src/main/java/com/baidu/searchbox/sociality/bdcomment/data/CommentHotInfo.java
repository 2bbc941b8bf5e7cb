/*
 * Holds one string payload, starting empty, plus a static type code shared by all instances.
 */
package com.baidu.searchbox.sociality.bdcomment.data;

import com.baidu.titan.runtime.Interceptable;

public class CommentHotInfo {

    public static Interceptable $ic;

    public String data;

    public static String typeCode = "143";

    public CommentHotInfo() {
        data = "";
    }
}
