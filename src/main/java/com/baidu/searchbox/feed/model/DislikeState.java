package com.baidu.searchbox.feed.model;

import com.baidu.titan.runtime.Interceptable;

import java.util.Map;

/**
 * Plain state holder; all fields start null or false.
 */
public class DislikeState {
    public static Interceptable $ic;
    public String reason;
    public boolean selected;
    public boolean handled = false;
    public Map<String, String> extras;
    public String itemId;
    public String status;
    public String type;
    /** The count the state carries (likes, comments, plays), as text. */
    public String count;
    /** Set when the state was applied to a feed that already showed these values. */
    public boolean unchanged;
    /** Set once a page has read the state and shown it. */
    public boolean consumed;
}
