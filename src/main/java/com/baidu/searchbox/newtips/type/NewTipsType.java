/*
 * Turns a text name into a tip display type, consulting a hook in $ic first and then matching
 * constant names case-insensitively.
 */
package com.baidu.searchbox.newtips.type;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public enum NewTipsType {
    NO,
    DOT,
    NUM,
    TXT,
    TXT_RED_BG,
    TIME;

    public static Interceptable $ic;

    public static NewTipsType buildTipsType(String name) {
        // Titan hotfix hook: a patched implementation may supply the result
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(32883, null, name);
            if (result != null) {
                return (NewTipsType) result.objValue;
            }
        }
        for (NewTipsType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        // Unmatched or null names fall back to NO instead of null, so "dots" gives NO while "Dot"
        // gives DOT.
        return NO;
    }
}
