/*
 * Plain holder that pairs a name and a label with one feed model.
 */
package com.baidu.searchbox.feed.model;

import com.baidu.titan.runtime.Interceptable;

public class FeedDataHolder {
    public static Interceptable $ic;
    public String name;
    public String label;
    public FeedBaseModel model;
}
