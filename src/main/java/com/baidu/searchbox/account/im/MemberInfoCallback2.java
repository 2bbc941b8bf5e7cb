package com.baidu.searchbox.account.im;

/**
 * The member list callback under the name the group member requests use.
 */
public interface MemberInfoCallback2 extends ResultCallback {
}
