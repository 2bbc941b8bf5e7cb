package com.baidu.searchbox.account.im;

import java.util.List;

/**
 * Forwards the result code and list, including a null list, unchanged to the original
 * MemberInfoResultCallback.
 */
public class MemberListCallback implements ResultCallback {
    public final GroupMembersCallback parentCallback;

    public MemberListCallback(GroupMembersCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onResult(int resultCode, List<ImBaseMember> memberList) {
        parentCallback.callback.onResult(resultCode, memberList);
    }
}
