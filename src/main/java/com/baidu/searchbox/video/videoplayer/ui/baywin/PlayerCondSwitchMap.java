/*
 * Declares a class whose only member is a static Interceptable hook field.
 */
package com.baidu.searchbox.video.videoplayer.ui.baywin;

import com.baidu.titan.runtime.Interceptable;

public class PlayerCondSwitchMap {
    public static Interceptable $ic;
}
