/*
 * Groups a list of feed models with a header config and the refresh settings that came with them.
 */
package com.baidu.searchbox.feed.model;

import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class FeedModelGroup extends FeedBaseItem {

    public static Interceptable $ic;
    public FeedConfig header;
    public ArrayList<FeedBaseModel> items;
    public FeedTimeLineConfig refreshConfig;
}
