/*
 * Holds one string, empty by default, beside a static sourceId shared by every instance and
 * changeable at runtime.
 */
package com.baidu.searchbox.sociality.bdcomment.data;

import com.baidu.titan.runtime.Interceptable;

public class DataHolder {
    public static Interceptable $ic;
    public static String sourceId = "142";
    public String data = "";
}
