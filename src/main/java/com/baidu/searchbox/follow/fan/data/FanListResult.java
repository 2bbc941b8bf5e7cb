/*
 * Holds one parsed page of the fan list; fans stays null when the page has no fans.
 */
package com.baidu.searchbox.follow.fan.data;

import java.util.List;

public class FanListResult {

    public int limit;
    public int pageNumber;

    public int fansNum;
    public List<FanItem> fans;

    public boolean hasMore;
    public String toast;

}
