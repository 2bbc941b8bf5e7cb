/*
 * Holds only a static hook field, initially null, with no behaviour.
 */
package com.baidu.browser.sailor.feature.contentcapture;

import com.baidu.titan.runtime.Interceptable;

public class SyntheticMarker {
    public static Interceptable $ic = null;
}
