/* Stand-in for the IM SDK's (not served) listener of a batch user profile query. */
package com.baidu.android.imsdk.chatuser;

import java.util.ArrayList;

public interface IGetUsersProfileBatchListener {
    void onGetUsersProfileBatchResult(int errno, String desc, ArrayList<Long> uids, ArrayList<ChatUser> users);
}
