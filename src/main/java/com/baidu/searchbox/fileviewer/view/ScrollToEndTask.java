package com.baidu.searchbox.fileviewer.view;

/**
 * Posted from PathView.setPath. The value 66 is View.FOCUS_RIGHT, so the deepest segment is shown.
 */
public class ScrollToEndTask implements Runnable {
    public final PathView pathView;

    public ScrollToEndTask(PathView pathView) {
        this.pathView = pathView;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Scrolls the path bar to its right end
        PathView.getScrollView(this.pathView).fullScroll(66);
    }
}
