/*
 * Empty marker type; SubscribeObservable passes a null one to pick PreferenceObserver's tagged
 * constructor.
 */
package com.baidu.searchbox.home;

import com.baidu.titan.runtime.Interceptable;

public class SubscribeConstructorTag {
    public static Interceptable $ic;
}
