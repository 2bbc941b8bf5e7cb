/*
 * Runs after the last reply is deleted. It sizes the window's empty view to fill the list height
 * left below the main-comment header and the reply-all bar, adds it as a header, and logs that the
 * no-comment icon was shown.
 */
package com.baidu.searchbox.sociality.bdcomment;

public class EmptyHeaderRunnable implements Runnable {
    public final DeleteCommentListener parent;

    public EmptyHeaderRunnable(final DeleteCommentListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Example: a 1200 px list with headers of 300 px and 100 px gives a minimum height of 800
        // px.
        int minHeight = parent.window.listView.getHeight() - parent.window.innerLayout.getHeight()
                - parent.window.toolbarContainer.getHeight();
        parent.window.emptyView.setMinimumHeight(minHeight);
        parent.window.listView.addHeaderView(parent.window.emptyView);
        CommentStatistics.logCommentValueEvent("comment_detail", parent.window.source, "icon_without_comment_show", "", parent.window.topicId, parent.window.logId, parent.window.mNid);
    }
}
