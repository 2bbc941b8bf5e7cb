/*
 * Orders GroupWrapInfo objects by numeric group id, largest first, by parsing both ids as longs
 * and comparing them.
 */
package com.baidu.searchbox.account.im;

import java.util.Comparator;

/**
 * Used to sort the groups by group id.
 */
public class GroupIdComparator implements Comparator {
    public final GroupListActivity activity;

    public GroupIdComparator(GroupListActivity activity) {
        this.activity = activity;
    }


    @Override
    public int compare(Object object1, Object object2) {
        return compareGroupIds((GroupWrapInfo) object1, (GroupWrapInfo) object2);
    }

    public int compareGroupIds(GroupWrapInfo groupInfo1, GroupWrapInfo groupInfo2) {
        // Starting at 0 means an id that Long.valueOf cannot parse, such as a null or non-numeric
        // id, makes the pair compare equal.
        long result = 0;
        try {
            // reversed order by group id.
            result = (Long.valueOf(groupInfo2.getGroupid())
                    - Long.valueOf(groupInfo1.getGroupid()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, ids 5 and 9 give 9 - 5 = 4 and a signum of 1, so the group with id 9 sorts
        // first.
        return Long.signum(result);
    }
}
