/*
 * Holds the query and four click-stat id strings for one suggestion session, and copies the
 * non-null ones into parameter lists. Ids 10 and 11 are built at most once each. Ids 121 and 122
 * are rebuilt on every call given true, so the latest such call wins. Primary output is query, 10,
 * 11. Secondary output is 10, 11, 121, 122, always in that order and skipping nulls.
 */
package com.baidu.searchbox.search.sug;

import android.text.TextUtils;

import com.baidu.searchbox.util.speed.ClickStat;

import java.util.ArrayList;

public class SugParamsHolder {

    public String query = null;

    public String randomIdTen = null;

    public String randomIdEleven = null;

    public String randomIdOneTwoOne = null;

    public String randomIdOneTwoTwo = null;

    public SugParamsHolder() {

    }

    /**
     * Null or empty queries are ignored, so an earlier non-empty query stays in place.
     */
    public void setQuery(String query) {
        if (!TextUtils.isEmpty(query)) {
            this.query = query;
        }
    }

    public void generateIdTen() {
        if (null == randomIdTen) {
            randomIdTen = new ClickStat.ClickStatBuilder(10).build().toString();
        }
    }

    public void generateIdEleven() {
        if (null == randomIdEleven) {
            randomIdEleven = new ClickStat.ClickStatBuilder(11).build().toString();
        }
    }

    public void generateIdOneTwoOne(boolean generated) {
        if (generated) {
            randomIdOneTwoOne = new ClickStat.ClickStatBuilder(121).build().toString();
        }
    }

    public void generateIdOneTwoTwo(boolean generated) {
        if (generated) {
            randomIdOneTwoTwo = new ClickStat.ClickStatBuilder(122).build().toString();
        }
    }

    /* prims:10,11 */
    public void addPrimaryParams(ArrayList<String> paramSet) {
        if (null != query) {
            paramSet.add(query);
        }
        if (null != randomIdTen) {
            paramSet.add(randomIdTen);
        }
        if (null != randomIdEleven) {
            paramSet.add(randomIdEleven);
        }
    }

    /* sec:121,122 */
    public void addSecondaryParams(ArrayList<String> paramSet) {
        if (null != randomIdTen) {
            paramSet.add(randomIdTen);
        }
        if (null != randomIdEleven) {
            paramSet.add(randomIdEleven);
        }
        if (null != randomIdOneTwoOne) {
            paramSet.add(randomIdOneTwoOne);
        }
        if (null != randomIdOneTwoTwo) {
            paramSet.add(randomIdOneTwoTwo);
        }
    }
}
