/*
 * Orders members by comparing their pinyin strings with String.compareTo; when the first member's
 * pinyin is null the pair counts as equal, whatever the second holds.
 */
package com.baidu.searchbox.account.im;

import java.util.Comparator;

public class SortKeyComparator implements Comparator {
    public final MemberInfoManager presenter;

    public SortKeyComparator(MemberInfoManager presenter) { this.presenter = presenter; }


    @Override
    public int compare(Object o1, Object o2) {
        return compareSortKey((ImBaseMember) o1, (ImBaseMember) o2);
    }

    public int compareSortKey(ImBaseMember m1, ImBaseMember m2) {
        if (m1.getPinyin() != null) {
            return m1.getPinyin().compareTo(m2.getPinyin());
        }
        return 0;
    }
}
