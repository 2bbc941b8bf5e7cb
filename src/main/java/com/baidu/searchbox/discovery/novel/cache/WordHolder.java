/*
 * Has no members besides a single static Interceptable field.
 */
package com.baidu.searchbox.discovery.novel.cache;

import com.baidu.titan.runtime.Interceptable;

public class WordHolder {

    public static Interceptable $ic;
}
