/*
 * Orders host record entries newest first: comparing right against left reverses compareTimestamp,
 * so sorting puts the latest timestamp at index 0.
 */
package com.baidu.browser.abblock;

import java.util.Comparator;
import java.util.Map;

public final class TimestampComparator implements Comparator<Map.Entry<String, AdBlockSiteRecord>> {

    @Override
    public int compare(Map.Entry<String, AdBlockSiteRecord> left,
            Map.Entry<String, AdBlockSiteRecord> right) {
        return right.getValue().compareTimestamp(left.getValue());
    }
}
