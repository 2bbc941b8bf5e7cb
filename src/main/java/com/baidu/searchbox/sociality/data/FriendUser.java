/*
 * One friend entry from a friend-list response, plus a selection flag that starts false.
 */
package com.baidu.searchbox.sociality.data;

import com.baidu.searchbox.sociality.Relation;

public class FriendUser {
    public String userKey;
    public String phone;
    public Relation relation;
    public String username;
    /** is select or not */
    public boolean selected = false;
}
