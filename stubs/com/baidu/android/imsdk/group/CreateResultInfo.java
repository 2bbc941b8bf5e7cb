/* Stand-in for the IM SDK's (not served) result of creating a group: its id and first members. The SDK's server is not reachable, so none is ever delivered. */
package com.baidu.android.imsdk.group;

import java.util.ArrayList;

public class CreateResultInfo {
    public String groupid;
    public ArrayList<GroupMember> memberlist;
}
