/*
 * Carries one picture load response: an error code, a timestamp, a last key, a nid, the list of
 * picture details, a PictureInfo, a status and a summary string. LoadCallback reads the items,
 * info, status and summary after a zero error code and copies them into the activity. Timestamp,
 * nid and last key have setters but no getters, so code reading them must use the public fields.
 * Every accessor first asks the static hook, whose non-null answer overrides the getter or skips
 * the setter.
 */
package com.baidu.searchbox.lockscreen.pictures.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

/**
 * 图片数据
 */
public class PictureResult {

    /**
     * Shared by every instance and consulted before each accessor body runs.
     */
    public static Interceptable $ic;

    public int error;

    public long mTimeStamp;

    public String lastKey;

    public String mNid;

    public List<PictureDetail> items;

    public PictureInfo info;

    public String mStatus;

    public String summary;

    public int getError() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29881, this);
            if (result != null) {
                // Primitive getter results come from the hook's intValue rather than objValue.
                return result.intValue;
            }
        }
        return error;
    }

    public void setError(int error) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(29878, this, error) != null) {
            return;
        }
        this.error = error;
    }

    public void setTimeStamp(long timeStamp) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The long is boxed into an Object array for the generic hook call, unlike the
            // single-argument invokeL and invokeI paths used by the other setters.
            Object[] args = new Object[2];
            args[0] = timeStamp;
            if (interceptable.invokeCommon(29880, this, args) != null) {
                return;
            }
        }
        mTimeStamp = timeStamp;
    }

    public void setNid(String nid) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29885, this, nid) != null) {
            return;
        }
        mNid = nid;
    }

    /**
     * The unchecked cast assumes the hook returns a list of PictureDetail; a wrong element type
     * would only fail when an element is read.
     */
    @SuppressWarnings("unchecked")
    public List<PictureDetail> getItems() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29875, this);
            if (result != null) {
                return (List<PictureDetail>) result.objValue;
            }
        }
        return items;
    }

    public void setItems(List<PictureDetail> items) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29879, this, items) != null) {
            return;
        }
        // The list is stored by reference, so later changes made through the caller's list show up
        // here too.
        this.items = items;
    }

    public PictureInfo getInfo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29876, this);
            if (result != null) {
                return (PictureInfo) result.objValue;
            }
        }
        return info;
    }

    public void setInfo(PictureInfo info) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29874, this, info) != null) {
            return;
        }
        this.info = info;
    }

    public void setLastKey(String lastKey) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29883, this, lastKey) != null) {
            return;
        }
        this.lastKey = lastKey;
    }

    public String getStatus() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29882, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mStatus;
    }

    /**
     * Status and summary are kept as strings; LoadCallback puts them on the activity's action and
     * likeCount fields.
     */
    public void setStatus(String status) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29886, this, status) != null) {
            return;
        }
        mStatus = status;
    }

    public String getSummary() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29877, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return summary;
    }

    public void setSummary(String summary) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29884, this, summary) != null) {
            return;
        }
        this.summary = summary;
    }
}
