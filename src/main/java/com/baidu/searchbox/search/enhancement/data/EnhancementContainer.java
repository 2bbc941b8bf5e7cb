/*
 * Bundles a content string with an ArrayEnhancementData as public fields, with plain accessors. It
 * does not override getRecommendPriority, so it reports NO_RECOMMEND.
 */
package com.baidu.searchbox.search.enhancement.data;

public class EnhancementContainer extends IEnhancementData {
    public ArrayEnhancementData arrayData;
    public String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayEnhancementData getArrayData() {
        return arrayData;
    }

    public void setArrayData(ArrayEnhancementData arrayData) {
        this.arrayData = arrayData;
    }
}
