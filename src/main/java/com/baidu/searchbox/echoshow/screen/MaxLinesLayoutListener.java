/*
 * Runs once after the text view lays out. If the text wraps past the view's max lines, it records
 * where the last allowed line ends as the view's max length and cuts the text at that offset.
 */
package com.baidu.searchbox.echoshow.screen;

import android.text.Layout;
import android.view.ViewTreeObserver;

/**
 * 布局完成后，把超出最大行数的文本截断。
 */
public class MaxLinesLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VoiceSpeechScreenView screenView;

    public MaxLinesLayoutListener(VoiceSpeechScreenView screenView) {
        this.screenView = screenView;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so the setText below, which triggers another layout, does not run this
        // listener again.
        this.screenView.mTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int maxLines = this.screenView.mTextView.getMaxLines();
        Layout layout = this.screenView.mTextView.getLayout();
        if (layout != null && layout.getLineCount() > maxLines) {
            // Offset where line maxLines-1 ends; e.g. maxLines 2 with three laid-out lines ending
            // at 18, 35 and 50 stores 35.
            VoiceSpeechScreenView.setMaxLength(this.screenView, layout.getLineEnd(maxLines - 1));
            CharSequence text = this.screenView.mTextView.getText();// 获取当前的文字内容
            // 把行数超出的文本删除
            this.screenView.mTextView.setText(this.screenView.truncateText(text, VoiceSpeechScreenView.getMaxLength(this.screenView)));
        }
    }
}
