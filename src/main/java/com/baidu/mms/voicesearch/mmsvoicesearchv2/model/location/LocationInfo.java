/*
 * Plain mutable holder of place names and coordinates; unset fields stay null or 0.0.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.location;

/**
 * 宿主提供的定位信息, 用于日志和请求参数
 */
public class LocationInfo {
    public String country;
    public String province;
    public String city;
    public double longitude;
    public double latitude;
}
