package com.baidu.searchbox.schemedispatch;

import com.baidu.titan.runtime.Interceptable;

// Marker type that gives the singleton holder access to SchemeChannel's private constructor.
public class UnusedCtorTag {
    public static Interceptable $ic;
}
