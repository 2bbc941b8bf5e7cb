/*
 * Supplies remark names of followed accounts, as a map or by id.
 */
package com.baidu.searchbox.push.set.follow;

import java.util.Map;

public interface FollowNameSource {

    Map<String, String> getNameMap();

    String getNameById(long uid);
}
