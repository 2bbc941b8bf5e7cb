/*
 * Holds the state of one lock-screen card, including its item data and action group.
 * getPrefetchImage reads the prefetch image URL from the item data and returns an empty string
 * when no item data is set, so a card without item data does not throw.
 */
package com.baidu.searchbox.lockscreen.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class LockScreenCard {
    // Titan hotfix hook; a non-null result replaces the method's own work.
    public static Interceptable $ic;
    public String id;
    public boolean selected = false;
    public String ctaText;
    public String ctaUrl;
    public boolean isRead;
    public boolean enabled;
    public String label;
    public String iconUrl;
    public LockScreenItemData itemData;
    public String extraInfo;
    public ActionGroup actionGroup;

    public String getPrefetchImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29590, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return itemData != null ? itemData.prefetchImage : "";
    }
}
