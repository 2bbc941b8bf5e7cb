/*
 * Orders members by pinyin for the manager's sort. A null pinyin sorts before a non-null one, two
 * nulls compare equal, and two non-null values use their compareTo order.
 */
package com.baidu.searchbox.account.im;

import java.util.Comparator;

public class PinyinComparator implements Comparator {
    public final StarMemberInfoManager manager;

    public PinyinComparator(StarMemberInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareMembers((ImBaseMember) obj, (ImBaseMember) obj1);
    }

    public int compareMembers(ImBaseMember member1, ImBaseMember member2) {
        if (member1.getPinyin() != null) {
            return member2.getPinyin() == null ? 1 : member1.getPinyin().compareTo(member2.getPinyin());
        }
        return member2.getPinyin() == null ? 0 : -1;
    }
}
