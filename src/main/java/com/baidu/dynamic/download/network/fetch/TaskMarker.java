/*
 * Empty type that BaseTask's response parser takes as an ignored constructor argument.
 */
package com.baidu.dynamic.download.network.fetch;

import com.baidu.titan.runtime.Interceptable;

public class TaskMarker {
    public static Interceptable $ic;

    public TaskMarker() {
    }
}
