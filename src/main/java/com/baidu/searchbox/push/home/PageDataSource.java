/*
 * Abstract source of list items and a page title for a pair of class-type keys.
 */
package com.baidu.searchbox.push.home;

import java.util.List;

public abstract class PageDataSource<T> {

    public abstract List<T> getItems(int classType1, int classType2);

    public abstract String getTitle(int classType1, int classType2);
}
