/* Stand-in for the IM SDK's (not served) group member record; the SDK's server is not reachable, so none is ever delivered. */
package com.baidu.android.imsdk.group;

public class GroupMember {
}
