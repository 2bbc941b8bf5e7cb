/*
 * Holds one sync payload for the follow address list: a signed snapshot of top bar items, a change
 * set of updated follow items and deleted string keys, and a token, count and timestamp. Every
 * field is public and also has a plain getter and setter, so it can be filled either way. Nothing
 * is validated or defaulted, so any list or string may be null.
 */
package com.baidu.searchbox.follow.followaddrlist.db;

import java.util.List;

public class AddrSyncInfo {

    public SignedItems signedItems;
    public ChangeSet changeSet;

    public String token;
    public int count;
    public long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public SignedItems getSignedItems() {
        return signedItems;
    }

    public void setSignedItems(SignedItems signedItems) {
        this.signedItems = signedItems;
    }

    public ChangeSet getChangeSet() {
        return changeSet;
    }

    public void setChangeSet(ChangeSet changeSet) {
        this.changeSet = changeSet;
    }

    /**
     * Pairs the top bar item list with its sign string; the setter keeps the given list reference
     * rather than a copy.
     */
    public static class SignedItems {

        public List<TopBarItem> items;
        public String sign;

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public List<TopBarItem> getItems() {
            return items;
        }

        public void setItems(List<TopBarItem> items) {
            this.items = items;
        }
    }

    public static class ChangeSet {

        /**
         * Items to write and string keys to remove; either list stays null until set.
         */
        public List<FollowAddrItem> updateList;
        public List<String> deleteList;

        public List<FollowAddrItem> getUpdateList() {
            return updateList;
        }

        public void setUpdateList(List<FollowAddrItem> updateList) {
            this.updateList = updateList;
        }

        public List<String> getDeleteList() {
            return deleteList;
        }

        public void setDeleteList(List<String> deleteList) {
            this.deleteList = deleteList;
        }

    }

}
