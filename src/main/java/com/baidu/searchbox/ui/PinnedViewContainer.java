/*
 * Holds only a callback type that supplies a pinned view's top position as an int.
 */
package com.baidu.searchbox.ui;

import com.baidu.titan.runtime.Interceptable;

public class PinnedViewContainer {
    public static Interceptable $ic;

    public interface PinnedViewTopProvider {
        int getPinnedViewTop();
    }
}
