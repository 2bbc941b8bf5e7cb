package com.baidu.searchbox.push;

import com.baidu.titan.runtime.Interceptable;

public class GroupMessageItem extends MyMessageItem {
    public static Interceptable $ic;
    public String badgeText = null;
    public long groupId = -1;
    public int msgtype = 2;
    public boolean red = false;
    public int state = -1;

    /**
     * Type 5 marks group items. groupId and state stay -1 until a binder assigns them.
     */
    public GroupMessageItem() {
        this.type = 5;
    }
}
