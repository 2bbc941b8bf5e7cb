/*
 * Holds the settings of one update check in plain mutable fields: a version name, a version code,
 * an automatic-check flag, a version code to ignore for automatic checks, and a state listener.
 * Every accessor first asks the static interceptor $ic. When $ic returns a result, that result
 * replaces the normal behaviour; otherwise the field is read or written directly. Values are
 * stored as given, with no range checks or locking, so threads sharing an instance must order
 * their access themselves.
 */
package com.baidu.searchbox.update;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class UpdateCheckState {
    public static Interceptable $ic;
    /**
     * Until set, the fields keep Java defaults: false, 0 and null.
     */
    public boolean autoUpdateCheck;
    public long autoUpdateIgnoreVersionCode;
    public UpdateStateListener listener;
    public String mVersionName;
    public long versionCode;

    public void setAutoUpdateCheck(boolean isAutoUpdateCheck) {
        Interceptable interceptable = $ic;
        // Boolean arguments go through invokeZ; a non-null result means the call was handled, and
        // the field is left unchanged.
        if (interceptable != null && interceptable.invokeZ(10207, this, isAutoUpdateCheck) != null) {
            return;
        }
        this.autoUpdateCheck = isAutoUpdateCheck;
    }

    public boolean isAutoUpdateCheck() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null interceptor result is returned through its booleanValue instead of the
            // field.
            InterceptResult invokeV = interceptable.invokeV(10201, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return this.autoUpdateCheck;
    }

    public void setVersionName(String vn) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(10200, this, vn) != null) {
            return;
        }
        this.mVersionName = vn;
    }

    public String getVersionName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(10206, this);
            if (invokeV != null) {
                // An intercepted result is cast from objValue; a null objValue returns null even
                // if mVersionName is set.
                return (String) invokeV.objValue;
            }
        }
        return this.mVersionName;
    }

    public void setVersionCode(long vn) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Long arguments are boxed into a two-slot array for invokeCommon; only slot 0 is
            // filled.
            Object[] args = new Object[2];
            args[0] = Long.valueOf(vn);
            if (interceptable.invokeCommon(10204, this, args) != null) {
                return;
            }
        }
        this.versionCode = vn;
    }

    public long getVersionCode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(10202, this);
            if (invokeV != null) {
                // An intercepted getter returns longValue, so an interceptor answering here must
                // fill that slot.
                return invokeV.longValue;
            }
        }
        return this.versionCode;
    }

    public void setListener(UpdateStateListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(10199, this, listener) != null) {
            return;
        }
        this.listener = listener;
    }

    /**
     * Written and read only through this setter and getAutoUpdateIgnoreVersionCode; it is 0 until
     * set.
     */
    public void setAutoUpdateIgnoreVersionCode(long versionCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = Long.valueOf(versionCode);
            if (interceptable.invokeCommon(10205, this, args) != null) {
                return;
            }
        }
        this.autoUpdateIgnoreVersionCode = versionCode;
    }

    public long getAutoUpdateIgnoreVersionCode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(10203, this);
            if (invokeV != null) {
                return invokeV.longValue;
            }
        }
        return this.autoUpdateIgnoreVersionCode;
    }

    @Override
    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(10208, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        // Built by hand for readable output, e.g.
        // [mVersionName=1.0,mVersionCode=10,mIsAutoUpdateCheck=true,mAutoUpdateIgnoreVersionCode=0].
        // The listener is not printed, and a null name prints as null.
        StringBuilder builder = new StringBuilder();
        builder.append("[mVersionName=").append(this.mVersionName);
        builder.append(",mVersionCode=").append(this.versionCode);
        builder.append(",mIsAutoUpdateCheck=").append(this.autoUpdateCheck);
        builder.append(",mAutoUpdateIgnoreVersionCode=").append(this.autoUpdateIgnoreVersionCode);
        builder.append("]");
        return builder.toString();
    }
}
