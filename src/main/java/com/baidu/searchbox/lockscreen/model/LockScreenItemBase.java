/*
 * Abstract base class holding public summary and subtitle strings for subclasses to fill.
 */
package com.baidu.searchbox.lockscreen.model;

import com.baidu.titan.runtime.Interceptable;

public abstract class LockScreenItemBase {
    public static Interceptable $ic;
    
    public String summary;
    public String subtitle;
}
