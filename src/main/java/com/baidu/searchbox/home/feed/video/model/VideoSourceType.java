/*
 * Maps an integer video source type to the feed view-type string used by the feed model. Type 1
 * gives "210", type 3 gives "100", and every other value gives "184". The same mapping appears in
 * VideoStatRequest.postFormStat.
 */
package com.baidu.searchbox.home.feed.video.model;

import com.baidu.searchbox.feed.model.ViewTypeProvider;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class VideoSourceType implements ViewTypeProvider {
    // Hotfix hook; when set, a non-null result replaces the method's own result.
    public static Interceptable $ic;
    /**
     * The source type code, fixed at construction and read only by getViewType.
     */
    public final int mType;

    public VideoSourceType(int i) {
        this.mType = i;
    }

    @Override
    public String getViewType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(20073, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        // "184" is kept for any type other than 1 or 3, including 0 and negative values.
        String str = "184";
        switch (this.mType) {
            case 1:
                str = "210";
                break;
            case 3:
                str = "100";
                break;
            default:
                break;
        }
        return str;
    }
}
