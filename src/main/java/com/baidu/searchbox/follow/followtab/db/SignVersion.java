package com.baidu.searchbox.follow.followtab.db;

/**
 * The server's sign of one follow list category, sent back with the next request.
 */
public class SignVersion {
    public int category;
    public String sign;
}
