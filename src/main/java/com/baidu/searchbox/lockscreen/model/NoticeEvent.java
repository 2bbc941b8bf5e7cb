/*
 * Plain holder pairing a NotificationItem with a package name, id, key and type, with no behavior
 * of its own.
 */
package com.baidu.searchbox.lockscreen.model;

import com.baidu.searchbox.NoProGuard;
import com.baidu.titan.runtime.Interceptable;

public class NoticeEvent implements NoProGuard {
    // Titan hotfix hook.
    public static Interceptable $ic;
    public NotificationItem item;
    public String packageName;
    public int id;
    public String key;
    public int type;
}
