/*
 * Sub-group feed item: a card list plus an AdItem kept as request info, with FeedBaseItem's view
 * type.
 */
package com.baidu.searchbox.feed.model;

import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class FeedItemSubGroup extends FeedBaseItem {
    public static Interceptable $ic;
    public ArrayList<FeedItem> cards;
    public AdItem requestInfo;
}
