package com.baidu.searchbox.sociality.bdcomment.mutilview;

public class SelectTopTask implements Runnable {
    public final MultiViewLayout layout;

    public SelectTopTask(MultiViewLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // Jumps the list to its first item; the list must already exist.
        MultiViewLayout.getListView(layout).setSelection(0);
    }
}
