/*
 * Empty abstract base for background tasks; it carries only the static $ic hook field.
 */
package com.baidu.android.readersdk.interfaces;

import com.baidu.titan.runtime.Interceptable;

/**
 * reader 后台任务
 */

public abstract class ReaderBaseServiceTask {
    public static Interceptable $ic;
}
