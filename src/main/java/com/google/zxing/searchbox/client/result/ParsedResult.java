/*
 * Base for parsed barcode results. Each result holds a type tag, set by its subclass constructor
 * and changeable later, and supplies display text, which toString also returns. Static maybeAppend
 * helpers join strings into a StringBuilder, one per line.
 */
package com.google.zxing.searchbox.client.result;

import android.text.TextUtils;

/**
 * 解析过的结果类，其属性为类型
 */
public abstract class ParsedResult {

    public ParsedResultType type;

    protected ParsedResult(ParsedResultType type) {
        this.type = type;
    }

    /**
     * 将字符串追加到StringBuilder中，StringBuilder长度大于0时，先加入换行符“\n”
     */
    public static void maybeAppend(String resultBuffer, StringBuilder contents) {
        // Null or empty strings are skipped, so no blank lines appear; appending "a", "", "b"
        // yields "a\nb".
        if (!TextUtils.isEmpty(resultBuffer)) {
            if (contents.length() > 0) {
                contents.append('\n');
            }
            contents.append(resultBuffer);
        }
    }

    /**
     * 将一个数组中的字符串追加到StringBuilder中
     */
    public static void maybeAppend(String[] resultBuffer, StringBuilder contents) {
        // A null array appends nothing, and its null or empty elements are skipped one by one.
        if (resultBuffer != null) {
            for (String value : resultBuffer) {
                maybeAppend(value, contents);
            }
        }
    }

    public final ParsedResultType getType() {
        return type;
    }

    public void setType(ParsedResultType type) {
        this.type = type;
    }

    /**
     * 返回包含一条分解的结果文本
     *
     * @return String
     */
    public abstract String getDisplayResult();

    @Override
    public final String toString() {
        // Declared final, so every subclass prints its display text.
        return getDisplayResult();
    }

}
