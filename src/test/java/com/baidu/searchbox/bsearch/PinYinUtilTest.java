/*
 * Pins the output of getPinYinParts for a mixed Chinese and Latin input, and for an empty input,
 * which yields two empty strings rather than null or an empty array.
 */
package com.baidu.searchbox.bsearch;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PinYinUtilTest {

    @Test
    public void chineseCharactersReadAsPinyinAndLatinRunsStayWhole() {
        assertArrayEquals(new String[]{"baiduapp2", "bda"}, PinYinUtil.getPinYinParts("百度 App2"));
        assertArrayEquals(new String[]{"", ""}, PinYinUtil.getPinYinParts(""));
    }
}
