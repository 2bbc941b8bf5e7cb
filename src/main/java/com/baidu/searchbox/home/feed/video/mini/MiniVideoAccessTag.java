/*
 * Declares only a static Interceptable hook field and no behavior.
 */
package com.baidu.searchbox.home.feed.video.mini;

import com.baidu.titan.runtime.Interceptable;

public class MiniVideoAccessTag {
    public static Interceptable $ic;
}
