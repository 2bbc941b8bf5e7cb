/*
 * Collect and setting endpoints are built from baseUrl once at class initialization, so later
 * reassigning baseUrl leaves them unchanged.
 */
package com.baidu.userexperience.antihijack;

import com.baidu.titan.runtime.Interceptable;

public final class HijackUrls {
    public static Interceptable $ic = null;
    public static String baseUrl = "https://api.example/";
    public static final String collectUrl = (baseUrl + "idm/v1/collect");
    public static long collectInterval = 3600000;
    public static final String settingUrl = (baseUrl + "idm/v1/setting");
}
