/*
 * Groups four strings, a name, a source, an extra and an icon, each exposed through a getter and a
 * setter. Each accessor checks the static hook first; a non-null result returns the hook's value
 * from a getter or leaves the field untouched in a setter. LoadCallback takes one of these from a
 * successful load result and stores it on the activity.
 */
package com.baidu.searchbox.lockscreen.pictures.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PictureInfo {

    /**
     * One hook for the whole class; while it answers a call with a non-null result, the field
     * behind that accessor is neither read nor written.
     */
    public static Interceptable $ic;

    public String mName;

    public String mSource;

    public String extra;

    public String icon;

    public String getIcon() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29859, this);
            if (result != null) {
                // The cast means a hook result for a getter must carry a String in objValue, or a
                // ClassCastException follows.
                return (String) result.objValue;
            }
        }
        return icon;
    }

    public void setIcon(String icon) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29863, this, icon) != null) {
            return;
        }
        // The parameter shadows the field, hence the explicit this.
        this.icon = icon;
    }
    public String getName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29860, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mName;
    }

    public void setName(String name) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29864, this, name) != null) {
            return;
        }
        // Values are stored as given, including null or empty strings.
        mName = name;
    }

    public String getSource() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29861, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mSource;
    }

    public void setSource(String source) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29865, this, source) != null) {
            return;
        }
        mSource = source;
    }

    public String getExtra() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29862, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return extra;
    }

    public void setExtra(String extra) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29858, this, extra) != null) {
            return;
        }
        this.extra = extra;
    }
}
