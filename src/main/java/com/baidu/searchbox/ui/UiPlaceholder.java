package com.baidu.searchbox.ui;

import com.baidu.titan.runtime.Interceptable;

/**
 * Carries only the patch hook field and has no other fields or methods.
 */
public class UiPlaceholder {
    // Runtime patch hook; when set, it may take over the methods of this class.
    public static Interceptable $ic;
}
