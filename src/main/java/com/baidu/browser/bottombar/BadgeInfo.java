/*
 * Plain data pair of an item id and its title text, both public fields filled by the constructor.
 */
package com.baidu.browser.bottombar;

import com.baidu.titan.runtime.Interceptable;

public class BadgeInfo {
    public int itemId;

    public String title;
    public static Interceptable $ic;

    public BadgeInfo(int itemId, String title) {
        this.itemId = itemId;
        this.title = title;
    }
}
