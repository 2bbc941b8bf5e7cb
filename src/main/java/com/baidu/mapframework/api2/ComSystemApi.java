package com.baidu.mapframework.api2;

/**
 * The system facts the host offers to the map framework.
 */
public interface ComSystemApi {
    String getOsName();

    String getOsVersion();

    String getComPlatformVersion();
}
