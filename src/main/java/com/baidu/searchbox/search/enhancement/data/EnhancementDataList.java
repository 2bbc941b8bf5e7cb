/*
 * Collects IEnhancementData items in insertion order in a LinkedList, and getDataList hands out
 * that live list.
 */
package com.baidu.searchbox.search.enhancement.data;

import java.util.LinkedList;
import java.util.List;

public class EnhancementDataList extends IEnhancementData {
    public List<IEnhancementData> mDataList = new LinkedList<>();

    /**
     * Appends without checks, so duplicates and null entries are kept.
     */
    public void addData(IEnhancementData dataItem) {
        mDataList.add(dataItem);
    }

    public List<IEnhancementData> getDataList() {
        return mDataList;
    }
}
