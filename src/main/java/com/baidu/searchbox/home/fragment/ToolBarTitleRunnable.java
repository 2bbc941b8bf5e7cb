package com.baidu.searchbox.home.fragment;

public class ToolBarTitleRunnable implements Runnable {

    public final BaseToolBarFragment host;
    public final String title;

    public ToolBarTitleRunnable(BaseToolBarFragment host, String title) {
        this.host = host;
        this.title = title;
    }

    @Override
    public void run() {
        if (host.mToolBar != null) {
            String newTitle;
            // "0" and "" both clear the tip by passing null. A null title also reaches setCommentsTip
            // as null.
            if ("0".equals(title) || "".equals(title)) {
                newTitle = null;
            } else {
                newTitle = title;
            }
            host.mToolBar.setCommentsTip(newTitle);
        }
    }

}
