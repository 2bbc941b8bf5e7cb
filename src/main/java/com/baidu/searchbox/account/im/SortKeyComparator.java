package com.baidu.searchbox.account.im;

import java.util.Comparator;

public class SortKeyComparator implements Comparator {
    public final MemberInfoManager presenter;

    public SortKeyComparator(MemberInfoManager presenter) { this.presenter = presenter; }


    @Override
    public int compare(Object o1, Object o2) {
        return compareSortKey((ImBaseMember) o1, (ImBaseMember) o2);
    }

    /**
     * Compares by the pinyin string. A member without pinyin sorts before one with it.
     */
    public int compareSortKey(ImBaseMember m1, ImBaseMember m2) {
        if (m1.getPinyin() != null) {
            return m2.getPinyin() == null ? 1 : m1.getPinyin().compareTo(m2.getPinyin());
        }
        return m2.getPinyin() == null ? 0 : -1;
    }
}
