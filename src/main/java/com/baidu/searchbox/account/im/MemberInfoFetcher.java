package com.baidu.searchbox.account.im;

import java.util.List;

/**
 * Fetches the account details of group members by id. The group member fetcher names it
 * loadMembersByUid, the star room fetcher getMemberInfoList; each implements one and the other
 * names lead to it.
 */
public interface MemberInfoFetcher {

    default void loadMembersByUid(String groupId, List<String> ids, ResultCallback callback, boolean flag) {
        getMemberInfoList(groupId, ids, callback, flag);
    }

    default void getMemberInfoList(String groupId, List<String> ids, ResultCallback callback, boolean flag) {
        loadMembersByUid(groupId, ids, callback, flag);
    }

    default void fetchMemberInfo(String groupId, List<String> ids, ResultCallback callback, boolean flag) {
        loadMembersByUid(groupId, ids, callback, flag);
    }
}
