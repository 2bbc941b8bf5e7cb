/*
 * Holds one location reading as public mutable fields: latitude, longitude, accuracy, direction,
 * speed, satellite count and indoor details. It also gives a field-by-field copy and a readable
 * dump of those fields. Both clone() and toString() first offer the call to the static $ic hook,
 * and a non-null result from it is returned in place of the method's own work. Latitude and
 * longitude start at -1, so a fresh instance reports -1 for both until a caller fills them in.
 */
package com.baidu.mapframework.api2;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class LocData implements Cloneable {
    /**
     * Static hook shared by all instances; while it is null, every method runs its own body.
     */
    public static Interceptable $ic;
    /**
     * 当前位置精度
     */
    public float accuracy;
    /**
     * 当前手机方向信息
     */
    public float direction;
    /**
     * 当前位置纬度
     */
    public double latitude = -1;
    /**
     * 当前位置经度
     */
    public double longitude = -1;
    /**
     * 当前位置速度
     */
    public float speed;
    public int type;
    /**
     * 当前位置卫星数
     */
    public int satellitesNum;

    public String buildingId;
    public String floorId;
    public String networkLocType;
    public int isIbeacon;
    public boolean isIndoorMode;

    @Override
    public LocData clone() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(24551, this);
            if (result != null) {
                return (LocData) result.objValue;
            }
        }
        // Fields are copied one by one onto a new instance rather than through Object.clone(), so
        // the copy is always a plain LocData; string fields are shared by reference, which is
        // harmless because String is immutable.
        LocData locData = new LocData();
        // The copy is taken while holding this instance's monitor, so it cannot interleave with
        // other code that synchronizes on the same object; plain field writes made without that
        // lock are not held back.
        synchronized (this) {
            locData.accuracy = accuracy;
            locData.direction = direction;
            locData.latitude = latitude;
            locData.longitude = longitude;
            locData.satellitesNum = satellitesNum;
            locData.speed = speed;
            locData.type = type;
            locData.buildingId = buildingId;
            locData.floorId = floorId;
            locData.networkLocType = networkLocType;
            locData.isIbeacon = isIbeacon;
            locData.isIndoorMode = isIndoorMode;

        }
        return locData;
    }

    @Override
    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(24553, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // String fields are wrapped in single quotes, so a null buildingId prints as
        // buildingId='null'.
        return "LocData{"
                + "latitude=" + latitude
                + ", longitude=" + longitude
                + ", speed=" + speed
                + ", direction=" + direction
                + ", accuracy=" + accuracy
                + ", satellitesNum=" + satellitesNum
                + ", type=" + type
                + ", buildingId='" + buildingId + '\''
                + ", floorId='" + floorId + '\''
                + ", networkLocType='" + networkLocType + '\''
                + ", isIbeacon=" + isIbeacon
                + ", isIndoorMode=" + isIndoorMode
                + '}';
    }
}
