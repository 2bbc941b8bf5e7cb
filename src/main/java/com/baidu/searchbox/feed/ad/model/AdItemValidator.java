/*
 * Turns a parsed ad into a numeric reason code, which the parser uses to keep or drop the item and
 * passes on to its RejectListener.
 */
package com.baidu.searchbox.feed.ad.model;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class AdItemValidator {
    public static Interceptable $ic = null;
    /**
     * @return 0 if is valid. -1 if ad is null, 1 if image is empty, 2 if both cmds are empty
     */
    public static int validate(AdItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10762, null, item);
            if (result != null) {
                return result.intValue;
            }
        }
        int reason = 0;
        if (item == null) {
            reason = -1;
        } else if (item.isVideoFloor()) {
            reason = 0;
        } else {
            String itemCmd = item.cmd;
            String buttonCmd = (item.button != null) ? item.button.cmd : null;

            // Image is checked first, so an item with neither image nor any cmd gives 1, not 2.
            if (TextUtils.isEmpty(item.image)) {
                reason = 1;
            } else if (TextUtils.isEmpty(itemCmd) && TextUtils.isEmpty(buttonCmd)) {
                reason = 2;
            }
        }
        return reason;
    }
}
