/*
 * Declares only a static interceptor field and no other members.
 */
package com.baidu.searchbox.downloads;

import com.baidu.titan.runtime.Interceptable;

public class DownloadHolder {
    public static Interceptable $ic;
}
