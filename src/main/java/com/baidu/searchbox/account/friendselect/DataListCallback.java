/*
 * Maps a load result onto DataListView: code 0 shows the items, and any other code shows an empty
 * view.
 */
package com.baidu.searchbox.account.friendselect;

import java.util.List;

public class DataListCallback implements DataCallback {
    public final DataListView listView;

    public DataListCallback(DataListView listView) {
        this.listView = listView;
    }

    @Override
    public void onLoaded(List<FriendItem> items, int errorCode, String errorString) {
        if (errorCode == 0) {
            DataListView.applyItems(listView, items);
        } else {
            // Only 20001 gives the no-permission view; AddrListCallback's 20002 and 20003 both
            // fall through to NetError.
            if (errorCode == 20001) {
                listView.showEmptyView(DataListView.EmptyType.NoPromiseForLinkMan);
            } else {
                listView.showEmptyView(DataListView.EmptyType.NetError);
            }
        }
    }

}
