package com.baidu.searchbox.account.im;

/**
 * The member list callback under the name the group member requests use.
 */
public interface MemberInfoResultCallback extends ResultCallback {
}
