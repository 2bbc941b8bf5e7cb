/*
 * Holds only the static $ic hook field, with no methods.
 */
package com.baidu.searchbox.discovery.picture.proto;

import com.baidu.titan.runtime.Interceptable;

public class ParserHolder {
    public static Interceptable $ic;
}
