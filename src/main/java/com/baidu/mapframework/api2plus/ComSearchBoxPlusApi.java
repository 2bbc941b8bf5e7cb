package com.baidu.mapframework.api2plus;

/**
 * What the search box host adds to the map framework's API.
 */
public interface ComSearchBoxPlusApi {
    String getChannel();
}
