/*
 * Holds one hint as a title and a content string. equals matches another InstructText when both
 * fields are equal under TextUtils.equals, where two nulls count as equal.
 */
package com.baidu.searchbox.echoshow.screen;

import android.text.TextUtils;

/**
 * 指令提示文案
 */

public class InstructText {
    public String title;
    public String content;

    public InstructText() {
    }

    public InstructText(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof InstructText
                && TextUtils.equals(title, ((InstructText) obj).getTitle())
                && TextUtils.equals(content, ((InstructText) obj).getContent());
    }
}
