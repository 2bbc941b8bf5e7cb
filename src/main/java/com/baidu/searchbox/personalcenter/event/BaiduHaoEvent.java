/*
 * Marker event type with no fields of its own beyond the static interception hook.
 */
package com.baidu.searchbox.personalcenter.event;

import com.baidu.searchbox.NoProGuard;
import com.baidu.titan.runtime.Interceptable;

/**
 * 百度號设置event
 */
public class BaiduHaoEvent implements NoProGuard {
    public static Interceptable $ic;
}
