/*
 * Holds only a static Interceptable hook; NovelBaseTask passes a null of this type to choose
 * ResponseHandler2's public constructor.
 */
package com.baidu.searchbox.story.task;

import com.baidu.titan.runtime.Interceptable;

public class InterceptableHolder {
    public static Interceptable $ic;
}
