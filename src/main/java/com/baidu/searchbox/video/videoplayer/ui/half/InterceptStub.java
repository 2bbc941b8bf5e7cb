/*
 * Holds only the static interception hook, with no other members.
 */
package com.baidu.searchbox.video.videoplayer.ui.half;

import com.baidu.titan.runtime.Interceptable;

public class InterceptStub {
    public static Interceptable $ic;
}
