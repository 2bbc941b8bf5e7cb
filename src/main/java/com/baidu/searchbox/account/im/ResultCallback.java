package com.baidu.searchbox.account.im;

import java.util.List;

/**
 * Receives a member list request's result: the result code (0 is success) and the members
 * (possibly null).
 */
public interface ResultCallback {
    void onResult(int resultCode, List<ImBaseMember> members);
}
