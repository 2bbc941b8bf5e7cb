/*
 * Data model for a parsed ad response: a list of AdItem entries plus isValid, which is true only
 * when the list is non-null and holds at least one item. Each item carries display strings, a
 * share URL, a command string, and a consumed flag that callers set and read back.
 */
package com.baidu.searchbox.discovery.ad.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class AdItemList {
    public static Interceptable $ic;
    public ArrayList<AdItem> items;

    public boolean isValid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(47125, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return this.items != null && this.items.size() > 0;
    }

    public static class AdItem {
        public static Interceptable $ic;
        /**
         * Starts false; markConsumed only ever sets it to true, and nothing here clears it again.
         */
        public boolean consumed = false;
        public String title;
        public String description;
        public String imageUrl;
        public String buttonText;
        public String extra;
        public String shareUrl;
        /**
         * Holds the serialized JSON text of the item's cmd object, not a parsed structure.
         */
        public String command;

        public void markConsumed() {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeV(47122, this) != null) {
                return;
            }
            this.consumed = true;
        }

        public boolean isConsumed() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(47123, this);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            return this.consumed;
        }
    }
}
