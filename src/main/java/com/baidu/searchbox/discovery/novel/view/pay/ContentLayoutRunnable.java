/*
 * Fits the chapter text to the content view's measured height by capping its line count, then sets
 * the chapter content. The view must already be measured, or the height is 0.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

public class ContentLayoutRunnable implements Runnable {

    public final PayPreviewManager view;

    public ContentLayoutRunnable(PayPreviewManager view) {
        this.view = view;
    }

    @Override
    public void run() {
        int lineHeight = PayPreviewManager.accessContentText(view).getLineHeight();
        int totalHeight = PayPreviewManager.accessContentText(view).getMeasuredHeight();
        // Integer division rounds down, so a partial last line is dropped. Example: 600 px with 40
        // px lines gives 15, and 610 px also gives 15.
        int num = totalHeight / lineHeight;
        PayPreviewManager.accessContentText(view).setMaxLines(num);
        PayPreviewManager.accessContentText(view).setText(PayPreviewManager.getChapter(view).getContent());
    }
}
