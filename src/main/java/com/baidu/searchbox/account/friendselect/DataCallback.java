/*
 * Receives a loaded friend list, or a null list with a nonzero error code.
 */
package com.baidu.searchbox.account.friendselect;

import java.util.List;

public interface DataCallback {
    void onLoaded(List<FriendItem> items, int errorCode, String errorString);
}
