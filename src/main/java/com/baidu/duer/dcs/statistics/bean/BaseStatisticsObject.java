/*
 * Base class for statistics log records. Its public fields carry device and app details, and Gson
 * @SerializedName annotations give the snake_case JSON keys used when they are serialized. The
 * constructor fills in the platform name, OS version, brand, model, app version and device ID when
 * the object is created, and maps the current network type to a code. Channel, location, city and
 * the other strings stay empty unless a caller sets them. Subclasses add a content object with
 * fields for one kind of event.
 */
package com.baidu.duer.dcs.statistics.bean;

import com.baidu.duer.dcs.util.util.CommonUtil;
import com.baidu.duer.dcs.util.util.DeviceUtil;
import com.baidu.duer.dcs.util.util.LogUtil;
import com.baidu.duer.dcs.util.util.NetWorkUtil;
import com.baidu.duer.dcs.util.util.SystemServiceManager;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * statistics日志基类
 */
public class BaseStatisticsObject implements Serializable {
    public static final String TAG = "DCSStatistics";
    public int type;// 日志类型
    public String channel = "";
    public String from = "";
    @SerializedName("client_id")
    public String clientId = "";
    public String appid = "";
    @SerializedName("operation_system")
    public String operationSystem = "";// 系统平台名称
    @SerializedName("operation_system_version")
    public String operationSystemVersion = "";// 系统版本 1.0.0
    @SerializedName("device_brand")
    public String deviceBrand = "";// 设备品牌
    @SerializedName("device_model")
    public String deviceModel = "";// 设备型号
    @SerializedName("channel_ctag")
    public String channelCtag = "";
    @SerializedName("channel_from")
    public String channelFrom = "";
    @SerializedName("location_system")
    public String locationSystem = "";
    public double lo = 0;// 经度 116.111111
    public double la = 0;// 纬度 116.111111
    public String city = "";// 上海
    public String version = "";// 当前应用版本
    public String cuid = "";
    public String stdcuid = "";
    @SerializedName("net_type")
    public String networkType = "";// 当前网络类型(1_0:wifi, 2_0:2G, 3_0:3G, 4_0:4G)

    /**
     * Reads device and network details once, so a record carries the values current when it was
     * built, not when it is sent.
     */
    public BaseStatisticsObject() {
        operationSystem = "android";
        operationSystemVersion = DeviceUtil.getBuildVersion();
        deviceBrand = DeviceUtil.getPhoneBrand();
        deviceModel = DeviceUtil.getPhoneModel();
        version = DeviceUtil.getVersionName(SystemServiceManager.getAppContext());
        cuid = CommonUtil.getDeviceUniqueID();
        stdcuid = cuid;

        // nt stays empty for any network type string other than the four matched below, so an
        // unmatched type is sent as an empty net_type.
        String nt = "";
        // This local variable shadows the field of the same name, so the field is set only at the
        // end through this.networkType.
        String networkType = NetWorkUtil
                .getNetworkType(SystemServiceManager.getAppContext());
        LogUtil.dcf(TAG, "NetworkType:" + networkType);
        if (networkType.equals("WIFI")) {// 网络类型用于数据统计
            nt = "1_0";
        } else if (networkType.equals("2G")) {
            nt = "2_0";
        } else if (networkType.equals("3G")) {
            nt = "3_0";
        } else if (networkType.equals("4G")) {
            nt = "4_0";
        }
        this.networkType = nt;
    }

}
