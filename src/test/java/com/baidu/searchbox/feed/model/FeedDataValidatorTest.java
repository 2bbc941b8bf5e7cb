/*
 * Checks the error codes FeedDataValidator.getErrorCode returns for AdItem. A fully filled
 * end-page ad gives 0. Blanking fields from the last-checked to the first-checked gives smaller
 * and smaller codes, which shows earlier checks take precedence. An ad with feedFloorType "2"
 * skips these checks entirely.
 */
package com.baidu.searchbox.feed.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedDataValidatorTest {

    /**
     * Fills every field the end-page checks read: image, source, operation type, button command
     * and text, and label text.
     */
    private static AdItem endPageAd() {
        AdItem ad = new AdItem();
        ad.image = "http://127.0.0.1/ad.png";
        ad.source = "shop";
        ad.operation = new AdItem.OperateInfo();
        ad.operation.type = "download";
        ad.operation.button = new AdItem.ButtonInfo();
        ad.operation.button.cmd = "baiduboxapp://open";
        ad.operation.button.text = "Open";
        ad.operation.label = new AdItem.DescInfo();
        ad.operation.label.text = "An app";
        return ad;
    }

    @Test
    public void endPageAdNeedsEveryFieldInOrder() {
        AdItem ad = endPageAd();
        assertEquals(0, FeedDataValidator.getErrorCode(ad));

        ad.operation.label.text = "";
        // An empty label text alone gives 9.
        assertEquals(9, FeedDataValidator.getErrorCode(ad));
        ad.operation.button.text = null;
        // With the label still empty, a null button text gives 7, so the button is checked before
        // the label.
        assertEquals(7, FeedDataValidator.getErrorCode(ad));
        ad.operation = null;
        // With no operation at all, the code is 3, ahead of both button and label.
        assertEquals(3, FeedDataValidator.getErrorCode(ad));
        ad.image = "";
        // An empty image gives 1, the earliest check among those tested.
        assertEquals(1, FeedDataValidator.getErrorCode(ad));
    }

    @Test
    public void inlineAdSkipsTheEndPageChecks() {
        AdItem ad = new AdItem();
        ad.feedFloorType = "2";
        // Every other field is left unset, yet the result is 0.
        assertEquals(0, FeedDataValidator.getErrorCode(ad));
    }
}
