/*
 * Checks that an ad item has the fields needed to show it: 0 means it passes, and 1 to 9 name the
 * first missing field.
 */
package com.baidu.searchbox.feed.model;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FeedDataValidator {
    public static Interceptable $ic;

    /**
     * Checks run in a fixed order from the image down to the label text and stop at the first
     * failure, so an item lacking both source and label gives 2. Items that skip validation give 0
     * at once; item must be non-null.
     */
    public static int getErrorCode(AdItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11017, null, item);
            if (result != null) {
                return result.intValue;
            }
        }
        if (item.isValidationSkipped()) {
            return 0;
        }
        if (TextUtils.isEmpty(item.image)) {
            return 1;
        }
        if (TextUtils.isEmpty(item.source)) {
            return 2;
        }
        if (item.operation == null) {
            return 3;
        }
        if (TextUtils.isEmpty(item.operation.type)) {
            return 4;
        }
        if (item.operation.button == null) {
            return 5;
        }
        if (TextUtils.isEmpty(item.operation.button.cmd)) {
            return 6;
        }
        if (TextUtils.isEmpty(item.operation.button.text)) {
            return 7;
        }
        if (item.operation.label == null) {
            return 8;
        }
        if (TextUtils.isEmpty(item.operation.label.text)) {
            return 9;
        }
        return 0;
    }
}
