/*
 * Contract for a friend-list source: two loads whose results are delivered to a DataCallback.
 */
package com.baidu.searchbox.account.friendselect;

import android.app.Activity;

public interface ListPresenter {

    void loadFollowList();

    void loadAddressList();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void setCallback(DataCallback callback);

    void setActivity(Activity activity);
}
